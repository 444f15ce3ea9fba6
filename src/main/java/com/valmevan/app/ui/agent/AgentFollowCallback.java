/*
 * Handles the server reply to a follow request on AgentDetail2Activity. A reply of exactly "true"
 * marks the agent followed, updates the button and raises the shown follower count by one;
 * anything else only toasts a failure.
 */
package com.valmevan.app.ui.agent;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class AgentFollowCallback extends NetCallbacks.NetCallback {
    final AgentDetail2Activity activity;

    AgentFollowCallback(AgentDetail2Activity agentDetail2Activity) {
        this.activity = agentDetail2Activity;
    }

    @Override
    public void getData(Object data, boolean cacheData) {
        handleFollowResult((String) data, cacheData);
    }

    public void handleFollowResult(String result, boolean cacheData) {
        org.xutils.common.util.LogUtil.w(new StringBuilder(String.valueOf("关注：")).append(result).toString());
        if (result.equals("true")) {
            this.activity.updateConcernButton(this.activity.concerned = true);
            AppUtils.showToast("关注成功");
            // The shown count goes from, say, 12 to 13 without asking the server again.
            this.activity.focusNumValue = this.activity.focusNumValue + 1;
            this.activity.concernAmount.setText(String.valueOf(this.activity.focusNumValue));
            return;
        }
        AppUtils.showToast("关注失败");
    }
}
