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
        // forceRefresh only shows the failed location. Otherwise the animation is stopped and the city
        // list is shown without it.
        if (host.forceRefresh) {
            this.host.activity.showCurrentCity(this.location);
        } else {
            AnimationHelper.clearAnimation();
            this.host.activity.requestCityList(this.location);
        }
    }
}
