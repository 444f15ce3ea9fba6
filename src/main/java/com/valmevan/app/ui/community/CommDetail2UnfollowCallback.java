/*
 * Handles the server reply to an unfollow request from CommDetail2Activity. A success clears the
 * activity's concerned flag and icon, and either outcome shows a toast.
 */
package com.valmevan.app.ui.community;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class CommDetail2UnfollowCallback extends NetCallbacks.NetCallback {
    CommDetail2UnfollowCallback(CommDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The reply is cast to String, so a reply of any other type throws ClassCastException
        // before anything changes.
        handleUnfollowResult((String) data, fromCache);
    }

    /**
     * result must be non-null. Only exactly "true" clears concerned; anything else shows the failure
     * toast.
     */
    public void handleUnfollowResult(String result, boolean fromCache) {
        org.xutils.common.util.LogUtil.w((new StringBuilder()).append("取消关注：").append(result).toString());
        if (result.equals("true"))
        {
            // The flag is cleared before updateConcernIcon so the icon reflects it; event 260 is
            // recorded only after success.
            activity.concerned = false;
            activity.updateConcernIcon(activity.concerned);
            AppUtils.showToast("取消关注成功");
            activity.collectUtils.recordEvent(260);
            return;
        } else
        {
            AppUtils.showToast("取消关注失败");
            return;
        }
    }

    final CommDetail2Activity activity;
}
