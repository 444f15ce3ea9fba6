/*
 * Applies a location fix on the UI thread. It shows the fix's city name through App.getCityName,
 * or the default city when the fix has none, records latitude and longitude in the global
 * Constants fields and stops location.
 */
package com.valmevan.app.ui.main;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.valmevan.app.App;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.LocationHelper;

class MainPageNewLocationTask implements Runnable {
    final BDLocation location;
    final MainPageNewLocationListener outer;

    MainPageNewLocationTask(MainPageNewLocationListener listener, BDLocation bdLocation) {
        this.outer = listener;
        this.location = bdLocation;
    }

    public void run() {
        if (!TextUtils.isEmpty(this.location.getCity())) {
            this.outer.fragment.cityTextView.setText(App.getInstance().getCityName(this.location.getCity()));
        } else {
            this.outer.fragment.cityTextView.setText(App.getInstance().getCityName("北京"));
        }
        // These are static fields, so every screen that reads them sees this fix.
        Constants.LATITUDE = this.location.getLatitude();
        Constants.LONGITUDE = this.location.getLongitude();
        LocationHelper.INSTANCE.stopLocation();
    }
}
