/*
 * Once the device location is found, opens a Baidu map driving-directions page through a view
 * intent. The route runs from the current position to the destination given at construction. A
 * failed location fix only shows a toast.
 */
package com.valmevan.app.ui.community;

import android.content.Intent;
import android.net.Uri;

import com.baidu.location.BDLocation;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.LocationHelper;

class DirectionLocationListener implements LocationHelper.LocationCallback {
    final MapPeripheryActivity activity;
    final String destLat;
    final String destLng;

    DirectionLocationListener(MapPeripheryActivity activity, String destLat, String destLng) {
        this.activity = activity;
        this.destLat = destLat;
        this.destLng = destLng;
    }

    @Override
    public void onLocationFailed(BDLocation location) {
        AppUtils.showToast("定位失败");
    }

    @Override
    public void onLocationSuccess(BDLocation location) {
        // The origin is written latitude first, then longitude, for example 31.2,121.4; destLat
        // and destLng are inserted as given. The destination label is the activity's commName, and
        // the region is the located city.
        String url = (new StringBuilder()).append("http://api.map.baidu.com/direction?origin=latlng:").append(location.getLatitude()).append(",").append(location.getLongitude()).append("|name:当前位置&destination=latlng:").append(destLat).append(",").append(destLng).append("|name:").append(activity.commName).append("&mode=driving&region=").append(location.getCity()).append("&output=html&src=ExampleCompany|AppFrame").toString();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // NEW_TASK lets the view intent start in its own task, in whichever app handles the URL.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
