/*
 * Handles the server reply to an unfollow request from CommDetailActivity. Success clears the
 * concerned flag and applies it through setConcerned, and either outcome shows a toast.
 */
package com.valmevan.app.ui.community;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class CommDetailUnfollowCallback extends NetCallbacks.NetCallback {
    CommDetailUnfollowCallback(CommDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The reply is cast to String, so a reply of any other type throws ClassCastException
        // before any state changes.
        handleUnfollowResult((String) data, fromCache);
    }

    /**
     * result must be non-null. Only exactly "true" clears the follow state; any other reply shows the
     * failure toast.
     */
    public void handleUnfollowResult(String result, boolean fromCache) {
        org.xutils.common.util.LogUtil.w((new StringBuilder()).append("取消关注：").append(result).toString());
        if (result.equals("true"))
        {
            // The field is cleared before setConcerned is called, so the field and the shown state
            // agree; no analytics event is recorded.
            activity.concerned = false;
            activity.setConcerned(activity.concerned);
            AppUtils.showToast("取消关注成功");
            return;
        } else
        {
            AppUtils.showToast("取消关注失败");
            return;
        }
    }

    final CommDetailActivity activity;
}
