/*
 * Handles a click on a row of TenancyDetailPerpheryFragment's SaleHouseAdapter. It opens
 * TenancyDetailActivity with that row's house id and the fragment's cityId.
 */
package com.valmevan.app.ui.tenancy;

import android.os.Bundle;
import android.view.View;

class PerpheryItemClickListener implements View.OnClickListener {

    final int position;
    final TenancyDetailPerpheryFragment.SaleHouseAdapter owner;

    PerpheryItemClickListener(TenancyDetailPerpheryFragment.SaleHouseAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The item is taken from owner.items at click time using the position captured in the
        // constructor.
        bundle.putString("houseBean", "" + owner.items.get(position).getHousesid());
        bundle.putString("cityId_key", owner.fragment.cityId);
        owner.fragment.startPageWithBundle(TenancyDetailActivity.class, bundle);

    }
}
