/*
 * Opens HouseDetail2Activity for a tapped row, passing the house id of the matching item in the
 * fragment's saleAdapter under the key "houseBean".
 */
package com.valmevan.app.ui.owner;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;

/**
 * 二手房 - 点击事件
 */
class ExpectedPriceHouseClickListener implements AdapterView.OnItemClickListener {

    final OwnerExpectedPriceFragment fragment;

    ExpectedPriceHouseClickListener(OwnerExpectedPriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below 1 are ignored; position p reads adapter item p - 1, so position 1 opens
        // item 0.
        if (position >= 1) {
            Bundle bundle = new Bundle();
            bundle.putString("houseBean", fragment.saleAdapter.items.get(position - 1).getHousesid());
            fragment.startPageWithBundle(HouseDetail2Activity.class, bundle);
        }
    }
}
