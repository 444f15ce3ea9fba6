/*
 * Handles the reply to an unfollow request on AgentDetail2Activity. A reply of exactly "true"
 * clears the followed state, updates the button and lowers the shown follower count; any other
 * reply toasts a failure.
 */
package com.valmevan.app.ui.agent;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class AgentUnfollowCallback extends NetCallbacks.NetCallback {
    final AgentDetail2Activity activity;

    AgentUnfollowCallback(AgentDetail2Activity agentDetail2Activity) {
        this.activity = agentDetail2Activity;
    }

    @Override
    public void getData(Object data, boolean cacheData) {
        handleUnfollowResult((String) data, cacheData);
    }

    public void handleUnfollowResult(String result, boolean cacheData) {
        org.xutils.common.util.LogUtil.w(new StringBuilder(String.valueOf("取消关注：")).append(result).toString());
        if (result.equals("true")) {
            this.activity.updateConcernButton(this.activity.concerned = false);
            AppUtils.showToast("取消关注成功");
            // The count never goes below zero. At 0 the state still flips but the text keeps its
            // old value, while 5 becomes 4.
            if (this.activity.focusNumValue > 0) {
                this.activity.focusNumValue = this.activity.focusNumValue - 1;
                this.activity.concernAmount.setText(String.valueOf(this.activity.focusNumValue));
                return;
            }
            return;
        }
        AppUtils.showToast("取消关注失败");
    }
}
