package com.valmevan.app.ui.community;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class CommDetail2UnfollowCallback extends NetCallbacks.NetCallback {
    CommDetail2UnfollowCallback(CommDetail2Activity commdetail2activity) {
        activity = commdetail2activity;
    }

    @Override
    public void getData(Object obj, boolean flag) {
        handleUnfollowResult((String)obj, flag);
    }

    /**
     * s must be non-null. Only exactly "true" clears concerned; anything else shows the failure
     * toast.
     */
    public void handleUnfollowResult(String s, boolean flag) {
        org.xutils.common.util.LogUtil.w((new StringBuilder()).append("取消关注：").append(s).toString());
        if (s.equals("true"))
        {
            activity.concerned = false;
            activity.updateConcernIcon(activity.concerned);
            AppUtils.showToast("取消关注成功");
            // The analytics event is recorded only on success.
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
