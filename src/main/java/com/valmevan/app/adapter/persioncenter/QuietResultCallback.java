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
    public void getData(Object resultData, boolean success) {
        onCheckResult((String) resultData, success);
    }

    public void onCheckResult(String result, boolean success) {
        if (result.equals("true")) {

        }
    }
}
