/*
 * Reads the server's time as a millisecond string and stores it on ShowingHouseBookingActivity,
 * together with its day of month and hour of day. DateChangeListener uses these values for the
 * date and time pickers.
 */
package com.valmevan.app.ui.showing;

import android.text.TextUtils;
import android.util.Log;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.DateUtils;

/** HTTP callback for service time retrieval */
class ServiceTimeCallback extends NetCallbacks.NetCallback {
    final ShowingHouseBookingActivity activity;

    ServiceTimeCallback(ShowingHouseBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        handleServiceTime((String) data, isCache);
    }

    public void handleServiceTime(String timeStr, boolean isCache) {
        Log.d("getServiceTime", timeStr);
        // An empty or null reply leaves the previous values, while a non-numeric one makes
        // Long.parseLong throw.
        if (!TextUtils.isEmpty(timeStr)) {
            activity.selectedTimeMillis = Long.parseLong(timeStr);
            // pendingIndex and dateOffset both start at the server's day of month.
            activity.pendingIndex = activity.dateOffset = DateUtils.getDayOfMonth(activity.selectedTimeMillis);
            activity.selectedHourIndex = DateUtils.getHourOfDay(activity.selectedTimeMillis);
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
    }
}
