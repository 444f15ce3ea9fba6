/*
 * Handles a click on the chat icon in the empty-result broker card. A logged-in user starts a chat
 * through UserManager.startChat using the broker fields in activity.brokerInfo. Otherwise
 * LoginActivity opens for a result with request code 1201.
 */
package com.valmevan.app.ui.tenancy;

import android.view.View;

import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.UserManager;

class BrokerChatClickListener implements View.OnClickListener {

    final SimilarResultCallback callback;
    final RentHouseListBean result;

    BrokerChatClickListener(SimilarResultCallback callback, RentHouseListBean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        if (callback.activity.isLoggedIn()) {
            // The broker details come from activity.brokerInfo at click time, not from result. The
            // result bean only gates whether a chat starts, and a null bean makes a logged-in
            // click do nothing.
            if (this.result != null) {
                UserManager.startChat(this.callback.activity.context, this.callback.activity.brokerInfo.getBrokerId(), this.callback.activity.brokerInfo.getBrokerImgUrl(), this.callback.activity.brokerInfo.getBrokerName(), this.callback.activity.brokerInfo.getBrokerPhone());
            }
        } else {
            this.callback.activity.openActivityForResult(LoginActivity.class, 1201);
        }
    }
}
