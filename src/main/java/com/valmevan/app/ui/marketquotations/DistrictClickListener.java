/*
 * Opens targetClass for a tapped ranking row. It passes the area's name and id plus a district
 * type of 1 as extras, then plays a slide-in transition.
 */
package com.valmevan.app.ui.marketquotations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.model.quotation.HousePriceStats;

final class DistrictClickListener implements OnItemClickListener<HousePriceStats.CountryPriceItem> {
    final Activity activity;
    final Class targetClass;

    DistrictClickListener(Activity activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public void onItemClick(HousePriceStats.CountryPriceItem ranking, View view) {
        Intent intent = new Intent(activity, targetClass);
        Bundle bundle = new Bundle();
        //要向下一个Activity发送的数据
        bundle.putString("districtName", ranking.getArea_name());
        bundle.putInt("districttype", 1);
        bundle.putString("area_id", ranking.getArea_id());
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // overridePendingTransition applies to the activity start just requested, so it must
        // follow startActivity.
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
    }
}
