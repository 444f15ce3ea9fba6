/*
 * Handles the server reply to a follow request from TenancyDetailActivity. A reply of "true" marks
 * the house as followed on the activity and shows a success toast. Any other reply shows a failure
 * toast and leaves the state unchanged.
 */
package com.valmevan.app.ui.tenancy;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import org.xutils.common.util.LogUtil;

/**
 * 关注回调
 */
class TenancyDetailFollowCallback extends NetCallbacks.NetCallback {

    final TenancyDetailActivity activity;

    TenancyDetailFollowCallback(TenancyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isMemory) {
        onFollowResult((String) data, isMemory);
    }

    public void onFollowResult(String data, boolean isMemory) {
        LogUtil.w("关注："+data);
        // Only the exact text "true" counts as success, and the comparison is case-sensitive. The
        // data must not be null, because equals is called on it.
        if (data.equals("true")) {
            // Both the concerned field and setConcerned are updated, so the stored flag and
            // whatever setConcerned changes stay in step.
            this.activity.concerned = true;
            this.activity.setConcerned(true);
            AppUtils.showToast("关注成功");
        } else {
            AppUtils.showToast("关注失败");
        }
    }

}
