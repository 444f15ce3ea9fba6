/*
 * Passes the bound item to the adapter's selectionListener.onItemSelected when the view is tapped,
 * so that listener must be set first.
 */
package com.valmevan.app.adapter.personal;

import android.view.View;

import com.valmevan.app.model.history.HouseListData.HouseItem;

class ConcernCancelClickListener implements View.OnClickListener {
    final ConcernHouseAdapter adapter;
    final HouseItem item;

    ConcernCancelClickListener(ConcernHouseAdapter adapter, HouseItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.selectionListener.onItemSelected(item);
    }
}
