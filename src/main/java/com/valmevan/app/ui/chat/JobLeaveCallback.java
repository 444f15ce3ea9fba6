package com.valmevan.app.ui.chat;

import android.text.TextUtils;

import com.valmevan.app.model.message.BrokerInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/**
 * Flags the chat's broker as resigned from a BrokerInfo response; isCache is not used.
 */
class JobLeaveCallback extends NetCallbacks.NetCallback {
    final ChatListFragment fragment;

    JobLeaveCallback(ChatListFragment chatListFragment) {
        fragment = chatListFragment;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        handleJobLeave((BrokerInfo) data, isCache);
    }

    public void handleJobLeave(BrokerInfo data, boolean isCache) {
        // Only the exact string "0" counts as resigned; null, empty or any other value leaves
        // brokerResigned unchanged.
        if (!TextUtils.isEmpty(data.getJob_leave())
                && data.getJob_leave().equals("0")) {
            AppUtils.showToast("经纪人已离职");
            fragment.brokerResigned = true;
        }
    }
}
