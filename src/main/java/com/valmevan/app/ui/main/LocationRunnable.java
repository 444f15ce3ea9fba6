package com.valmevan.app.ui.main;

import com.baidu.location.BDLocation;
import com.valmevan.app.utils.AnimationHelper;

class LocationRunnable implements Runnable {
    final CityChoiceLocationListener host;
    final BDLocation location;

    LocationRunnable(CityChoiceLocationListener cityChoiceLocationListener, BDLocation bDLocation) {
        this.host = cityChoiceLocationListener;
        this.location = bDLocation;
    }

    @Override
    public void run() {
        // forceRefresh only stores the location. Otherwise the animation is stopped and the house
        // list opens with it.
        if (host.forceRefresh) {
            this.host.activity.saveLocationToLocal(this.location);
        } else {
            AnimationHelper.clearAnimation();
            this.host.activity.navigateToHouseList(this.location);
        }
    }
}
