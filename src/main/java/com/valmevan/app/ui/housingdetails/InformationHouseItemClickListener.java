/*
 * Opens a new house detail page for the tapped recommended house, passing its house id string and
 * the fragment's source as the city key.
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.view.View;

class InformationHouseItemClickListener implements View.OnClickListener {
    final String houseBean;
    final HousingDetailInformationFragment.RecommendAdapter holder;

    InformationHouseItemClickListener(HousingDetailInformationFragment.RecommendAdapter holder, String houseBean) {
        this.holder = holder;
        this.houseBean = houseBean;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("houseBean", houseBean);
        // The city key comes from the fragment's source at click time.
        bundle.putString("cityId_key", holder.fragment.source);
        holder.fragment.startPageWithBundle(HousingDetailsActivity.class, bundle);
    }
}
