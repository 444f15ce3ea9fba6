/*
 * Stores the device position when location succeeds and only shows a toast when it fails. On
 * failure extraParam and the global coordinates keep their earlier values.
 */
package com.valmevan.app.ui.community;

import com.baidu.location.BDLocation;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.LocationHelper;

class CommListLocationCallback implements LocationHelper.LocationCallback {
    final CommListActivity activity;

    CommListLocationCallback(CommListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationSuccess(BDLocation bdLocation) {
        // Longitude comes first. For example, longitude 116.4 and latitude 39.9 give "116.4,39.9".
        activity.extraParam = bdLocation.getLongitude() + "," + bdLocation.getLatitude();
        Constants.LONGITUDE = bdLocation.getLongitude();
        Constants.LATITUDE = bdLocation.getLatitude();
    }

    @Override
    public void onLocationFailed(BDLocation bdLocation) {
        AppUtils.showToast("定位失败");
    }
}
