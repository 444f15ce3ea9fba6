package com.valmevan.app.ui.tenancy;

import com.valmevan.app.utils.ShareHelper;

class NetworkRetryCallback implements  ShareHelper.OnValueChangedListener {
    final TenancyDetail2Activity activity;

    NetworkRetryCallback(TenancyDetail2Activity thenancyDetail2Activity) {
        activity = thenancyDetail2Activity;
    }

    /**
     * Any value change reloads the current house's detail. The passed string is ignored.
     */
    @Override
    public void onValueChanged(String s) {
        activity.loadHouseDetail();
    }
}
