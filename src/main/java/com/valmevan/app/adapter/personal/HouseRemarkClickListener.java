/*
 * Reports a tap on a row's remark field to the adapter's listener through onItemSelected with the
 * house item. The listener must be set before the tap, as it is called without a null check.
 */
package com.valmevan.app.adapter.personal;

import android.view.View;

import com.valmevan.app.model.history.HouseListData.HouseItem;

class HouseRemarkClickListener implements View.OnClickListener {
    final SecondRentalAdapter adapter;
    final HouseItem house;

    HouseRemarkClickListener(SecondRentalAdapter secondRentalAdapter, HouseItem houseItem) {
        this.adapter = secondRentalAdapter;
        this.house = houseItem;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(house);
    }
}
