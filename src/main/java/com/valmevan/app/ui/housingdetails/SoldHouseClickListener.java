/*
 * Opens the sold-house detail page for the tapped row, passing the house id and the fragment's
 * source as the city key.
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.view.View;

class SoldHouseClickListener implements View.OnClickListener {
    final int position;
    final VillageHousesAdapter adapter;

    SoldHouseClickListener(VillageHousesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The position is fixed when the row is bound, but the list is read at click time; if it
        // has shrunk, get throws IndexOutOfBoundsException.
        bundle.putString("hid", adapter.fragment.formerlyHouses.get(position).getHousesid());
        bundle.putString("cityId_key", adapter.fragment.source);
        adapter.fragment.startPageWithBundle(SoldHousingDetailActivity.class, bundle);
    }
}
