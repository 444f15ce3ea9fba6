/*
 * Handles taps in the city list: an item with code -10 restarts location and spins that row's
 * refresh icon, an item with code -1 is ignored, and any other item returns its city name and city
 * code to the caller as the activity result, then closes the city choice activity.
 */
package com.valmevan.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.bean.CityItem;
import com.valmevan.app.utils.AnimationHelper;

class CityItemClickListener implements OnItemClickListener<CityItem> {
    final CityLocationCallback callback;

    CityItemClickListener(CityLocationCallback cityLocationCallback) {
        this.callback = cityLocationCallback;
    }

    @Override
    public void onItemClick(CityItem item, View itemView) {
        if (item.getCode() == -10) {
            this.callback.activity.startLocating(false);
            AnimationHelper.startAnimation(itemView.findViewById(R.id.iv_refrush), R.anim.rotate_self, 1000, 0);
        } else if (item.getCode() != -1) {
            Bundle bundle = new Bundle();
            bundle.putString("cityName", item.getCityName());
            bundle.putString("cityCode", item.getCityCode());
            Intent backToHome = new Intent();
            backToHome.putExtras(bundle);
            // The result has to be set before finish so the caller receives the bundle when the
            // activity closes.
            callback.activity.setResult(Activity.RESULT_OK, backToHome);
            this.callback.activity.finish();
        }
    }
}
