package com.valmevan.app.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.xutils.x;

/**
 * The device location through the location SDK. The listener set last hears each fix: a GPS or
 * network fix is a success, anything else a failure. A successful fix is also kept in
 * Constants.LATITUDE and LONGITUDE.
 */
public enum LocationHelper {
    INSTANCE;

    public interface LocationCallback {
        void onLocationSuccess(BDLocation location);

        void onLocationFailed(BDLocation location);
    }

    private LocationClient client;
    private LocationCallback currentListener;

    public void setCurrentListener(LocationCallback listener) {
        this.currentListener = listener;
    }

    public void startLocation() {
        if (client == null) {
            client = new LocationClient(x.app());
            client.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    deliver(location);
                }
            });
        }
        client.start();
    }

    public void stopLocation() {
        if (client != null) {
            client.stop();
        }
    }

    private void deliver(BDLocation location) {
        LocationCallback listener = currentListener;
        boolean success = location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation);
        if (success) {
            Constants.LATITUDE = location.getLatitude();
            Constants.LONGITUDE = location.getLongitude();
        }
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onLocationSuccess(location);
        } else {
            listener.onLocationFailed(location);
        }
    }
}
