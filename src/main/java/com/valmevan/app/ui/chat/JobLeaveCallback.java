package com.valmevan.app.ui.chat;

import android.text.TextUtils;

import com.valmevan.app.model.message.BrokerInfo;
import com.valmevan.app.model.message.MessageAttr;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/**
 * Saves the chat's broker when it was never saved and flags it as resigned from a BrokerInfo
 * response; isCache is not used.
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
        // A peer never saved (the agent started the chat): keep the server's record of the broker,
        // which the messages carry as broker_info and the message tab shows as the row's title.
        if (fragment.broker == null) {
            fragment.broker = new MessageAttr(fragment.userId, data.getBrokerimg(), data.getBname(), data.getMobile());
            fragment.broker.insertValue();
            fragment.refreshTitle();
        }
        // Only the exact string "0" counts as resigned; null, empty or any other value leaves
        // brokerResigned unchanged.
        if (!TextUtils.isEmpty(data.getJob_leave())
                && data.getJob_leave().equals("0")) {
            AppUtils.showToast("经纪人已离职");
            fragment.brokerResigned = true;
        }
    }
}
