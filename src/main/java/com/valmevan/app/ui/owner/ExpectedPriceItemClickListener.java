/*
 * Opens HouseDetail2Activity for a tapped row of the fragment's priceAdapter, passing that item's
 * house id under "houseBean".
 */
package com.valmevan.app.ui.owner;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;

/**
 * 二手房房源 - 点击事件
 */
class ExpectedPriceItemClickListener implements AdapterView.OnItemClickListener {

    final OwnerExpectedPriceFragment fragment;

    ExpectedPriceItemClickListener(OwnerExpectedPriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored and position p reads adapter item p - 1, e.g. position 3 opens
        // item 2.
        if (position >= 1) {
            Bundle bundle = new Bundle();
            bundle.putString("houseBean", fragment.priceAdapter.items.get(position - 1).getHousesid());
            fragment.startPageWithBundle(HouseDetail2Activity.class, bundle);
        }
    }
}
