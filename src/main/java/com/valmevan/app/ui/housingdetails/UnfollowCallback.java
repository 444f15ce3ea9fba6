/*
 * Handles the reply to an unfollow request on the house details screen. Only the exact string
 * "true" clears concerned and refreshes the icon. Any other text shows the failure toast and keeps
 * the followed state.
 */
package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class UnfollowCallback extends NetCallbacks.NetCallback {
    private final HousingDetailsActivity activity;

    UnfollowCallback(HousingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        handleUnfollowResult((String) result, fromCache);
    }

    public void handleUnfollowResult(final String result, final boolean fromCache) {
        //加载成功
        org.xutils.common.util.LogUtil.w("取消关注：" + result);
        if (result.equals("true")) {
            activity.concerned = false;
            activity.updateConcernIcon(activity.concerned);
            AppUtils.showToast("已取消关注");
        } else {
            AppUtils.showToast("取消关注失败");
        }
    }
}
