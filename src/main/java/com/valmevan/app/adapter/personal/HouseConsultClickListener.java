/*
 * Passes a tap on a house row's follow button to the adapter's listener as onCareAction. It sends
 * the adapter's houseType and the house id, both converted to strings, plus the house item itself.
 */
package com.valmevan.app.adapter.personal;

import android.view.View;

import com.valmevan.app.model.history.HouseListData.HouseItem;

class HouseConsultClickListener implements View.OnClickListener {
    final SecondRentalAdapter adapter;
    final HouseItem house;

    HouseConsultClickListener(SecondRentalAdapter secondRentalAdapter, HouseItem houseItem) {
        this.adapter = secondRentalAdapter;
        this.house = houseItem;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCareAction(String.valueOf(adapter.houseType), String.valueOf(house.getHousesid()), house);
    }
}
