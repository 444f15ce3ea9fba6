/*
 * Handles the follow reply for AgentDetailActivity. A reply of exactly "true" sets concerned,
 * swaps the icon, toasts success and raises the count in the top fragment; any other reply only
 * toasts a failure.
 */
package com.valmevan.app.ui.agent;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class DetailFollowCallback extends NetCallbacks.NetCallback {
    final AgentDetailActivity activity;

    DetailFollowCallback(AgentDetailActivity agentDetailActivity) {
        this.activity = agentDetailActivity;
    }

    @Override
    public void getData(Object data, boolean cacheData) {
        handleFollowResult((String) data, cacheData);
    }

    public void handleFollowResult(String result, boolean cacheData) {
        org.xutils.common.util.LogUtil.w(new StringBuilder(String.valueOf("关注：")).append(result).toString());
        if (result.equals("true")) {
            // concerned is assigned inside the call, so the flag and the icon change together from
            // the same value.
            this.activity.updateConcernIcon(this.activity.concerned = true);
            AppUtils.showToast("关注成功");
            // focusNumValue holds the follower count shown in the top fragment. It is bumped locally, not
            // reloaded.
            this.activity.focusNumValue = this.activity.focusNumValue + 1;
            this.activity.topFragment.setConcernAmount(String.valueOf(this.activity.focusNumValue));
            return;
        }
        AppUtils.showToast("关注失败");
    }
}
