/*
 * Handles the unfollow reply for AgentDetailActivity. A reply of exactly "true" clears concerned,
 * swaps the icon, toasts success and lowers the count in the top fragment; any other reply only
 * toasts a failure.
 */
package com.valmevan.app.ui.agent;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class DetailUnfollowCallback extends NetCallbacks.NetCallback {
    final AgentDetailActivity activity;

    DetailUnfollowCallback(AgentDetailActivity agentDetailActivity) {
        this.activity = agentDetailActivity;
    }

    @Override
    public void getData(Object data, boolean cacheData) {
        handleUnfollowResult((String) data, cacheData);
    }

    public void handleUnfollowResult(String result, boolean cacheData) {
        org.xutils.common.util.LogUtil.w(new StringBuilder(String.valueOf("取消关注：")).append(result).toString());
        if (result.equals("true")) {
            // The same false value goes to both the flag and the icon.
            this.activity.updateConcernIcon(this.activity.concerned = false);
            AppUtils.showToast("取消关注成功");
            // focusNumValue never drops below zero. At zero the concern state still changes, but the shown
            // count stays as it was.
            if (this.activity.focusNumValue > 0) {
                this.activity.focusNumValue = this.activity.focusNumValue - 1;
                // The top fragment gets the count as text, so 8 becomes 7 and shows "7".
                this.activity.topFragment.setConcernAmount(String.valueOf(this.activity.focusNumValue));
                return;
            }
            return;
        }
        AppUtils.showToast("取消关注失败");
    }
}
