/*
 * Handles the follow request for the house in HouseDetail2Activity: only a response body of
 * exactly "true" sets concerned, updates the icon, shows a success toast and sends a tracking
 * event; anything else shows a failure toast.
 */
package com.valmevan.app.ui.housingdetails;

import android.text.TextUtils;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import org.xutils.common.util.LogUtil;

class FollowCallback extends NetCallbacks.NetCallback {
    final HouseDetail2Activity activity;


    FollowCallback(HouseDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean isFromCache) {
        handleFollowResult((String) result, isFromCache);
    }

    public void handleFollowResult(String result, boolean isFromCache) {
        LogUtil.e("关注：" + result);
        if (result.equals("true")) {
            // Assigning inside the argument sets the field and passes true to updateConcernIcon at
            // once, so flag and icon cannot drift apart.
            activity.updateConcernIcon(activity.concerned = true);
            AppUtils.showToast("关注成功");
            // With a non-empty brokerId the event carries whouseId as a string; otherwise it
            // carries houseBean.
            if (!TextUtils.isEmpty(activity.brokerId)) {
                activity.collectUtils.trackEvent(251, String.valueOf(activity.whouseId));
            } else {
                activity.collectUtils.trackEvent(249, activity.houseBean);
            }
        } else {
            AppUtils.showToast("关注失败");
        }
    }
}
