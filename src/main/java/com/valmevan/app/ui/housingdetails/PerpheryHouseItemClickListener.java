/*
 * Opens a new house detail page for the tapped sale row, passing its house id string and the
 * fragment's cityId as the city key.
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.view.View;

class PerpheryHouseItemClickListener implements View.OnClickListener {
    final String houseBean;
    final HousingDetailPerpheryFragment.SaleAdapter holder;

    PerpheryHouseItemClickListener(HousingDetailPerpheryFragment.SaleAdapter holder, String houseBean) {
        this.holder = holder;
        this.houseBean = houseBean;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("houseBean", houseBean);
        // cityId is read from the fragment when the row is clicked.
        bundle.putString("cityId_key", holder.fragment.cityId);
        holder.fragment.startPageWithBundle(HousingDetailsActivity.class, bundle);
    }
}
