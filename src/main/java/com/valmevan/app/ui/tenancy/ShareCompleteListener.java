/*
 * Reloads the tenancy house detail whenever the share helper reports a changed value; the value
 * itself is ignored.
 */
package com.valmevan.app.ui.tenancy;

import com.valmevan.app.utils.ShareHelper;

class ShareCompleteListener implements  ShareHelper.OnValueChangedListener {
    final TenancyDetail2Activity activity;

    ShareCompleteListener(TenancyDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String value) {
        activity.loadHouseDetail();
    }
}
