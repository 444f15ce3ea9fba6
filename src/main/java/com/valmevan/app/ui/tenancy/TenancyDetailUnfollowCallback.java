/*
 * Handles the server reply to an unfollow request from TenancyDetailActivity. A reply of "true"
 * clears the followed state on the activity and shows a success toast. Any other reply shows a
 * failure toast and leaves the state unchanged.
 */
package com.valmevan.app.ui.tenancy;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import org.xutils.common.util.LogUtil;

/**
 * 取消关注回调
 */
class TenancyDetailUnfollowCallback extends NetCallbacks.NetCallback {

    final TenancyDetailActivity activity;

    TenancyDetailUnfollowCallback(TenancyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isMemory) {
        onUnfollowResult((String) data, isMemory);
    }

    public void onUnfollowResult(String data, boolean isMemory) {
        LogUtil.w("取消关注："+data);
        // Only the exact text "true" is success. A null reply would fail at equals.
        if (data.equals("true")) {
            // The field and setConcerned are both set to false, so they mirror the follow
            // callback.
            this.activity.concerned = false;
            this.activity.setConcerned(false);
            AppUtils.showToast("取消关注成功");
        } else {
            AppUtils.showToast("取消关注失败");
        }
    }
}
