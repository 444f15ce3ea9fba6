/*
 * Runnable that applies a received location to the city choice activity. A forced refresh only
 * shows the current city. Otherwise the shared animation is cleared and the city list is requested
 * for that location.
 */
package com.valmevan.app.ui.main;

import com.baidu.location.BDLocation;
import com.valmevan.app.utils.AnimationHelper;

class LocationTask implements Runnable {
    final CityChoiceLocationListener cityChoice;
    final BDLocation location;

    LocationTask(CityChoiceLocationListener cityChoice, BDLocation location) {
        this.cityChoice = cityChoice;
        this.location = location;
    }

        @Override
        public void run() {
            //正在手动定位
            if (cityChoice.forceRefresh) {
                cityChoice.activity.showCurrentCity(location);
            } else {  //正在自动定位
                AnimationHelper.clearAnimation();
                cityChoice.activity.requestCityList(location);
            }
        }

    }
