/*
 * Opens TenancyDetail2Activity for a tapped rental row, passing the house id of the matching
 * ownerRecordAdapter item under "houseBean".
 */
package com.valmevan.app.ui.owner;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;

/**
 * 租房 - 点击事件
 */
class RentHouseClickListener implements AdapterView.OnItemClickListener {

    final OwnerExpectedPriceFragment fragment;

    RentHouseClickListener(OwnerExpectedPriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped; position p opens item p - 1, e.g. position 1 opens item 0.
        if (position >= 1) {
            Bundle bundle = new Bundle();
            bundle.putString("houseBean", fragment.ownerRecordAdapter.items.get(position - 1).getHousesid());
            fragment.startPageWithBundle(TenancyDetail2Activity.class, bundle);
        }
    }
}
