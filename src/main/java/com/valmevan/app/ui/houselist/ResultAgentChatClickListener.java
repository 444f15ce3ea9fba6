/*
 * Starts a chat with the broker when tapped. The broker id, image, name and phone come from the
 * owner's activity exchangeRecord at click time. The result captured at construction only decides
 * whether a logged-in tap does anything, and its own contents are never read.
 */
package com.valmevan.app.ui.houselist;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.ui.login.LoginActivity;

/**
 * 入口：SmartSecondListCallback
 */
class ResultAgentChatClickListener implements View.OnClickListener {

    /**
     * Reached through owner.activity for the login state, the context, the current record and for
     * opening login.
     */
    final SmartSecondListCallback owner;
    final SecondHandHouseList result;

    ResultAgentChatClickListener(final SmartSecondListCallback owner, final SecondHandHouseList result) {
        this.owner = owner;
        this.result = result;
    }

    /**
     * A guest is sent to login with request code 1201. A logged-in user with a null result gets no
     * response.
     */
    @Override
    public void onClick(View view) {
        if (owner.activity.isLoggedIn()) {
            if (result != null) {
                UserManager.startChat(owner.activity.context, owner
                        .activity.exchangeRecord.getBrokerId(), owner.activity.exchangeRecord.getBrokerImgUrl(), owner.activity.exchangeRecord.getBrokerName(), owner.activity
                        .exchangeRecord.getBrokerPhone());
            }
        } else {
            owner.activity.openActivityForResult(LoginActivity.class, 1201);
        }
    }
}
