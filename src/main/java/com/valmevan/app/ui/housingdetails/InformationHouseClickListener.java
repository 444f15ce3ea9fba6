/*
 * Opens a new house detail page for the tapped row of the tenancy list, passing the row's house id
 * string and the fragment's source as the city key.
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.view.View;

/**
 * 相同在租
 */

class InformationHouseClickListener implements View.OnClickListener {
    final String houseBean;
    final HousingDetailInformationFragment.TenancyAdapter holder;

    InformationHouseClickListener(HousingDetailInformationFragment.TenancyAdapter holder, String houseBean) {
        this.holder = holder;
        this.houseBean = houseBean;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("houseBean", houseBean);
        // source is read from the fragment at click time, not when the listener was made.
        bundle.putString("cityId_key", holder.fragment.source);
        holder.fragment.startPageWithBundle(HousingDetailsActivity.class, bundle);
    }
}
