/*
 * Handles the reply to an unfollow request on ShowingHouseValuationActivity. Only the exact string
 * "true" clears the button's follow state and shows a success toast. Anything else shows a failure
 * toast and leaves the button unchanged.
 */
package com.valmevan.app.ui.showing;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import org.xutils.common.util.LogUtil;

/** HTTP callback for unfollow house action */
class UnfollowCallback extends NetCallbacks.NetCallback {
    final ShowingHouseValuationActivity activity;

    UnfollowCallback(ShowingHouseValuationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        handleUnfollowResult((String) data, isCache);
    }

    public void handleUnfollowResult(String result, boolean isCache) {
        LogUtil.e("取消关注：" + result);

        // result.equals throws on a null reply.
        if (result.equals("true")) {
            activity.updateFocusButton(false);
            AppUtils.showToast("取消关注成功");
        } else {
            AppUtils.showToast("取消关注失败");
        }
    }
}
