/*
 * Forwards a tap on a row's care action to the adapter's selectionListener. It passes listMode and
 * the house id, both as strings, plus the bound item, and the listener must be set before any tap.
 */
package com.valmevan.app.adapter.personal;

import android.view.View;

import com.valmevan.app.model.history.HouseListData.HouseItem;

class ConcernActionClickListener implements View.OnClickListener {
    final ConcernHouseAdapter adapter;
    final HouseItem item;

    ConcernActionClickListener(ConcernHouseAdapter adapter, HouseItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.selectionListener.onCareAction(
                String.valueOf(adapter.listMode),
                String.valueOf(item.getHousesid()),
                item
        );
    }
}
