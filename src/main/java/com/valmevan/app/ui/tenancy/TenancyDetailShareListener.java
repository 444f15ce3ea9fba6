/*
 * Listens to ShareHelper value changes. Every change reloads the house detail through
 * TenancyDetailActivity.loadHouseDetail.
 */
package com.valmevan.app.ui.tenancy;

import com.valmevan.app.utils.ShareHelper;

class TenancyDetailShareListener implements ShareHelper.OnValueChangedListener {

    final TenancyDetailActivity activity;

    TenancyDetailShareListener(TenancyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String content) {
        // The content string is not used. Any change triggers a full reload.
        activity.loadHouseDetail();
    }
}
