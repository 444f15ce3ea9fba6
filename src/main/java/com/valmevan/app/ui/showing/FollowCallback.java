/*
 * Handles a follow request's reply on ShowingHouseValuationActivity. Only the exact string "true"
 * marks the house as followed and shows a success toast. Any other text shows a failure toast and
 * leaves the button as it was.
 */
package com.valmevan.app.ui.showing;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import org.xutils.common.util.LogUtil;

/** HTTP callback for follow house action */
class FollowCallback extends NetCallbacks.NetCallback {
    final ShowingHouseValuationActivity activity;

    FollowCallback(ShowingHouseValuationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        handleFollowResult((String) data, isCache);
    }

    public void handleFollowResult(String result, boolean isCache) {
        LogUtil.e("关注：" + result);
        // result.equals throws on a null reply.
        if (result.equals("true")) {
            activity.updateFocusButton(true);
            AppUtils.showToast("关注成功");
        } else {
            AppUtils.showToast("关注失败");
        }
    }
}
