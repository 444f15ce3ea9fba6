/*
 * Opens a new house detail page for the tapped rental row, passing its house id string and the
 * fragment's cityId as the city key.
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.view.View;

class PerpheryHouseClickListener implements View.OnClickListener {
    final String houseBean;
    final HousingDetailPerpheryFragment.RentalAdapter holder;

    PerpheryHouseClickListener(HousingDetailPerpheryFragment.RentalAdapter holder, String houseBean) {
        this.holder = holder;
        this.houseBean = houseBean;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("houseBean", houseBean);
        // Uses the fragment's cityId, not a source field, read at click time.
        bundle.putString("cityId_key", holder.fragment.cityId);
        holder.fragment.startPageWithBundle(HousingDetailsActivity.class, bundle);
    }
}
