package com.valmevan.app.adapter.persioncenter;

import android.view.View;

/**
 * Deletes the single viewed rental at the position captured when the row was bound.
 */
class RentingCancelClickListener implements View.OnClickListener {
    final LookCareAdapter adapter;
    final int pos;

    RentingCancelClickListener(LookCareAdapter adapter, int position) {
        this.adapter = adapter;
        this.pos = position;
    }


    @Override
    public void onClick(View v) {
        adapter.deleteItem(pos);
    }
}
