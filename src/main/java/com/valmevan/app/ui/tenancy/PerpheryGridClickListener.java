/*
 * Handles a click on a cell of TenancyDetailPerpheryFragment's RentHouseAdapter. It opens
 * TenancyDetailActivity with that cell's house id and the fragment's cityId.
 */
package com.valmevan.app.ui.tenancy;

import android.os.Bundle;
import android.view.View;

class PerpheryGridClickListener implements View.OnClickListener {

    final int position;
    final TenancyDetailPerpheryFragment.RentHouseAdapter owner;

    PerpheryGridClickListener(TenancyDetailPerpheryFragment.RentHouseAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Concatenating with "" turns the house id into a string. The item at the stored position
        // is looked up when the user clicks.
        bundle.putString("houseBean", "" + owner.items.get(position).getHousesid());
        bundle.putString("cityId_key", owner.fragment.cityId);
        owner.fragment.startPageWithBundle(TenancyDetailActivity.class, bundle);
    }
}
