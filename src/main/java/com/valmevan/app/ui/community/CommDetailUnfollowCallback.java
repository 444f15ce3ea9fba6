package com.valmevan.app.ui.community;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class CommDetailUnfollowCallback extends NetCallbacks.NetCallback {
    CommDetailUnfollowCallback(CommDetailActivity commdetailactivity) {
        activity = commdetailactivity;
    }

    @Override
    public void getData(Object obj, boolean flag) {
        handleUnfollowResult((String)obj, flag);
    }

    /**
     * s must be non-null. Only exactly "true" clears the follow state; any other reply shows the
     * failure toast.
     */
    public void handleUnfollowResult(String s, boolean flag) {
        org.xutils.common.util.LogUtil.w((new StringBuilder()).append("取消关注：").append(s).toString());
        if (s.equals("true"))
        {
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
