/*
 * Handles the server reply to a follow request from CommDetailActivity. Success sets the concerned
 * flag and applies it through setConcerned, and either outcome shows a toast.
 */
package com.valmevan.app.ui.community;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class CommDetailFollowCallback extends NetCallbacks.NetCallback {
    CommDetailFollowCallback(CommDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The reply is cast to String; a reply of any other type throws ClassCastException here.
        handleFollowResult((String) data, fromCache);
    }

    /**
     * result must be non-null. Only exactly "true" marks the community as followed; anything else shows
     * the failure toast.
     */
    public void handleFollowResult(String result, boolean fromCache) {
        org.xutils.common.util.LogUtil.w((new StringBuilder()).append("关注：").append(result).toString());
        if (result.equals("true"))
        {
            // Unlike the CommDetail2 variant, no analytics event is recorded on success.
            activity.concerned = true;
            activity.setConcerned(activity.concerned);
            AppUtils.showToast("关注成功");
            return;
        } else
        {
            AppUtils.showToast("关注失败");
            return;
        }
    }

    final CommDetailActivity activity;
}
