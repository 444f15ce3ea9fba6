package com.valmevan.app.adapter.persioncenter;

import android.view.View;

    /**
     * Per-row delete click for CareHouseAdapter; the position is fixed when the listener is
     * created at bind time.
     */
    class DeleteClickListener implements View.OnClickListener{
        final CareHouseAdapter owner;
	final int position;
    DeleteClickListener(CareHouseAdapter owner,int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        owner.cancelCare(position);

    }
}
