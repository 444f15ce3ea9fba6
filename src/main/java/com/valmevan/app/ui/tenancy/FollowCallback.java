/*
 * Handles the follow request's reply. Only the exact string "true" counts as success: it marks the
 * activity as followed, updates the icon, shows a toast and reports the event through
 * collectUtils. Any other reply only shows a failure toast.
 */
package com.valmevan.app.ui.tenancy;

import android.text.TextUtils;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import org.xutils.common.util.LogUtil;

class FollowCallback extends NetCallbacks.NetCallback<String> {
    final TenancyDetail2Activity activity;

    FollowCallback(TenancyDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(String result, boolean cached) {
        onFollowResult(result, cached);
    }

    public void onFollowResult(String result, boolean cached) {
        LogUtil.e("关注：" + result);
        if (result.equals("true")) {
            activity.isConcerned = true;
            activity.updateConcernIcon(true);
            AppUtils.showToast("关注成功");
            // Without a brokerId, the report uses houseId, with one code for ids starting with "9"
            // and another for the rest, and nothing is reported when houseId is empty. With a
            // brokerId, whouseId is reported instead.
            if (TextUtils.isEmpty(activity.brokerId)) {
                if (!TextUtils.isEmpty(activity.houseId)) {
                    if (activity.houseId.startsWith("9")) {
                        activity.collectUtils.report(253, activity.houseId);
                    } else {
                        activity.collectUtils.report(250, activity.houseId);
                    }
                }
            } else {
                activity.collectUtils.report(252, String.valueOf(activity.whouseId));
            }
        } else {
            AppUtils.showToast("关注失败");
        }
    }
}
