/*
 * Runs on the UI thread after a location fix. It shows the fix's city name, or a fixed default
 * city when the fix has none, saves the coordinates in the shared Constants fields and stops
 * location updates.
 */
package com.valmevan.app.ui.main;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.valmevan.app.App;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.LocationHelper;

class MainPageLocationTask implements Runnable {
    final BDLocation location;
    final MainPageLocationListener outer;

    MainPageLocationTask(MainPageLocationListener listener, BDLocation bdLocation) {
        this.outer = listener;
        this.location = bdLocation;
    }

    public void run() {
        String cityId = Constants.SUCCESS_CODE;
        if (!TextUtils.isEmpty(this.location.getCity())) {
            // The raw city from the fix goes through App.getCityName before it is displayed.
            this.outer.fragment.cityText.setText(App.getInstance().getCityName(this.location.getCity()));
        } else {
            this.outer.fragment.cityText.setText(App.getInstance().getCityName("北京"));
        }
        // A fix that makes another city current reloads that city's modules.
        if (!cityId.equals(Constants.SUCCESS_CODE)) {
            this.outer.fragment.loadAppConfig();
        }
        Constants.LATITUDE = this.location.getLatitude();
        Constants.LONGITUDE = this.location.getLongitude();
        // Location updates are stopped once this fix has been applied.
        LocationHelper.INSTANCE.stopLocation();
    }
}
