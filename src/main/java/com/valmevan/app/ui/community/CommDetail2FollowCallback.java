/*
 * Handles the server reply to a follow request from CommDetail2Activity. A success sets the
 * activity's concerned flag and icon, and either outcome shows a toast.
 */
package com.valmevan.app.ui.community;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class CommDetail2FollowCallback extends NetCallbacks.NetCallback {
    CommDetail2FollowCallback(CommDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The reply is cast to String, so a reply of any other type throws ClassCastException
        // before any state changes.
        handleFollowResult((String) data, fromCache);
    }

    /**
     * result must be non-null. Any value other than exactly "true" counts as failure and leaves
     * concerned unchanged.
     */
    public void handleFollowResult(String result, boolean fromCache) {
        org.xutils.common.util.LogUtil.w((new StringBuilder()).append("关注：").append(result).toString());
        if (result.equals("true"))
        {
            // The flag is set before updateConcernIcon so the icon shows the new state; event 259
            // is recorded only on success.
            activity.concerned = true;
            activity.updateConcernIcon(activity.concerned);
            AppUtils.showToast("关注成功");
            activity.collectUtils.recordEvent(259);
            return;
        } else
        {
            AppUtils.showToast("关注失败");
            return;
        }
    }

    final CommDetail2Activity activity;
}
