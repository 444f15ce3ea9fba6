/*
 * Receives location results from LocationHelper and moves each one onto the city choice activity's
 * UI thread, giving the result and this listener to one runnable for success and another for
 * failure. The forceRefresh flag is held here and travels with the listener to those runnables.
 */
package com.valmevan.app.ui.main;

import com.baidu.location.BDLocation;
import com.valmevan.app.utils.LocationHelper;

class CityChoiceLocationListener implements LocationHelper.LocationCallback {
    final CityChoiceActivity activity;
    final boolean forceRefresh;

    CityChoiceLocationListener(CityChoiceActivity cityChoiceActivity, boolean forceRefresh) {
        this.activity = cityChoiceActivity;
        this.forceRefresh = forceRefresh;
    }

    public void onLocationSuccess(BDLocation bDLocation) {
        this.activity.runOnUiThread(new LocationTask(this, bDLocation));
    }

    public void onLocationFailed(BDLocation bDLocation) {
        this.activity.runOnUiThread(new LocationRunnable(this, bDLocation));
    }
}
