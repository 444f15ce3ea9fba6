/*
 * When ShareHelper reports a value change after sharing, this reports the share of the current
 * house by passing the activity's houseBeanJson to collectUtils.
 */
package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.utils.ShareHelper;

class ShareResultCallback implements ShareHelper.OnValueChangedListener {
    private final HousingDetailsActivity activity;

    ShareResultCallback(HousingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String result) {
        //分享成功走接口
        activity.collectUtils.reportShare(activity.houseBeanJson);
    }
}
