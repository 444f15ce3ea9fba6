package com.valmevan.app.adapter.persioncenter;

import com.valmevan.app.net.NetCallbacks;

/**
 * Callback for CareHouseAdapter. resultData must be a non-null String for the cast and
 * comparison to succeed.
 */
class QuietResultCallback extends NetCallbacks.NetCallback {

    final CareHouseAdapter owner;

    QuietResultCallback(CareHouseAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void getData(Object resultData, boolean fromCache) {
        onCheckResult((String) resultData, fromCache);
    }

    public void onCheckResult(String result, boolean fromCache) {
        if (result.equals("true")) {

        }
    }
}
