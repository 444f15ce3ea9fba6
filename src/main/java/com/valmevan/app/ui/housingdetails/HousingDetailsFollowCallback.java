/*
 * Handles the reply to a follow request on the house details screen. Only the exact string "true"
 * marks the house as followed and refreshes the icon. Any other text shows a failure toast and
 * leaves concerned unchanged.
 */
package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class HousingDetailsFollowCallback extends NetCallbacks.NetCallback {
    private final HousingDetailsActivity activity;

    HousingDetailsFollowCallback(HousingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        handleFollowResult((String) result, fromCache);
    }

    public void handleFollowResult(final String result, final boolean fromCache) {
        //加载成功
        org.xutils.common.util.LogUtil.w("关注：" + result);
        if (result.equals("true")) {
            activity.concerned = true;
            activity.updateConcernIcon(activity.concerned);
            AppUtils.showToast("关注成功");

        } else {
            AppUtils.showToast("关注失败");
        }
    }
}
