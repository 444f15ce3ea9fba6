/*
 * Handles a click on a row of TenancyInformationFragment's RentListAdapter. It opens
 * TenancyDetailActivity for that row's house, passing the house id and the fragment's source as
 * the city key.
 */
package com.valmevan.app.ui.tenancy;

import android.os.Bundle;
import android.view.View;

class InfoHouseClickListener implements View.OnClickListener {

    final int position;
    final TenancyInformationFragment.RentListAdapter owner;

    InfoHouseClickListener(TenancyInformationFragment.RentListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The position is fixed when the listener is created, but the item is looked up at click
        // time. The adapter's list must still hold an entry at that position when the user clicks.
        bundle.putString("houseBean", String.valueOf(this.owner.items.get(this.position).getHousesid()));
        bundle.putString("cityId_key", this.owner.fragment.source);
        this.owner.fragment.startPageWithBundle(TenancyDetailActivity.class, bundle);
    }
}
