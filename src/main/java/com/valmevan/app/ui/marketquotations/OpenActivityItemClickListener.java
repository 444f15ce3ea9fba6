/*
 * Opens a configurable target activity when a CountryPriceItem row is tapped. It passes the row's
 * area name and area id, plus a fixed district type of 1, then plays a left slide transition.
 */
package com.valmevan.app.ui.marketquotations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.model.quotation.HousePriceStats;

final class OpenActivityItemClickListener implements OnItemClickListener<HousePriceStats.CountryPriceItem> {

    final Activity activity;
    /**
     * Used as is in the Intent; it must name an activity declared for the app, or startActivity
     * throws.
     */
    final Class targetClass;

    OpenActivityItemClickListener(Activity activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public void onItemClick(HousePriceStats.CountryPriceItem data, View view) {
        Intent intent = new Intent(activity, targetClass);
        Bundle bundle = new Bundle();
        bundle.putString("districtName",
                data.getArea_name());
        bundle.putInt("districttype", 1);

        bundle.putString("area_id", data.getArea_id());

        intent.putExtras(bundle);
        activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity directly to apply to this
        // transition.
        activity.overridePendingTransition(R.anim.slide_left_in,
                R.anim.slide_left_exit);
    }
}
