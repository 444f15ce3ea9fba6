/*
 * Handles the unfollow request for the house in HouseDetail2Activity: a response body of exactly
 * "true" clears the concerned flag, refreshes the icon, shows a toast and records a tracking
 * event, while any other body only shows a failure toast.
 */
package com.valmevan.app.ui.housingdetails;

import android.text.TextUtils;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import org.xutils.common.util.LogUtil;

class CancelFollowCallback extends NetCallbacks.NetCallback {
    final HouseDetail2Activity activity;

    CancelFollowCallback(HouseDetail2Activity activity) {
        this.activity = activity;
    }


    @Override
    public void getData(Object result, boolean isFromCache) {
        handleCancelFollowResult((String) result, isFromCache);


    }

    public void handleCancelFollowResult(String result, boolean isFromCache) {
        LogUtil.e("取消关注：" + result);
        if (result.equals("true")) {
            // The assignment inside the argument updates the field and passes false to
            // updateConcernIcon in one step, keeping flag and icon in step.
            activity.updateConcernIcon(activity.concerned = false);
            AppUtils.showToast("已取消关注");
            // With a non-empty brokerId the event carries whouseId as a string; otherwise it
            // carries houseBean.
            if (!TextUtils.isEmpty(activity.brokerId)) {
                activity.collectUtils.trackEvent(256, String.valueOf(activity.whouseId));
            } else {
                activity.collectUtils.trackEvent(254, activity.houseBean);
            }
        } else {
            AppUtils.showToast("取消关注失败");
        }
    }
}
