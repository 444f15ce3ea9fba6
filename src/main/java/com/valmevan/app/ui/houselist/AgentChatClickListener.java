/*
 * Click handler that SmartRentListCallback builds for a rent listing. A logged-in user gets a chat
 * with the broker from the activity's exchangeRecord, and a guest is sent to login.
 */
package com.valmevan.app.ui.houselist;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.ui.login.LoginActivity;

/**
 * 入口：SmartRentListCallback
 */
class AgentChatClickListener implements View.OnClickListener {
    final SmartRentListCallback owner;
    final RentHouseListBean agent;

    AgentChatClickListener(final SmartRentListCallback owner, final RentHouseListBean agent) {
        this.owner = owner;
        this.agent = agent;
    }

    /**
     * A guest is sent to login with request code 1201. A logged-in user with no agent or no record
     * gets no response.
     */
    @Override
    public void onClick(View view) {
        if (owner.activity.isLoggedIn()) {
            // The chat takes the broker id, image, name and phone from exchangeRecord, not from
            // agent; agent is only checked for null.
            if (agent != null && owner.activity.exchangeRecord != null) {
                UserManager.startChat(owner.activity.context, owner.activity.exchangeRecord
                                .getBrokerId(), owner.activity.exchangeRecord.getBrokerImgUrl(),
                        owner.activity.exchangeRecord.getBrokerName(), owner.activity.exchangeRecord.getBrokerPhone());
            }
        } else {
            owner.activity.openActivityForResult(LoginActivity.class, 1201
            );
        }
    }
}
