/*
 * Handles a click on the chat icon of SimilarityTeancySaleActivity's broker header. A logged-in
 * user chats with the broker in activity.brokerInfo. Otherwise LoginActivity opens with request
 * code 1201.
 */
package com.valmevan.app.ui.tenancy;

import android.view.View;

import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.UserManager;

class SimilarBrokerChatClickListener implements View.OnClickListener {

    final SimilarityTeancySaleActivity activity;
    final RentHouseListBean result;

    SimilarBrokerChatClickListener(SimilarityTeancySaleActivity activity, RentHouseListBean result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLoggedIn()) {
            // The chat uses activity.brokerInfo as it is at click time. The result bean only gates
            // the call, so a null bean makes a logged-in click do nothing.
            if (this.result != null) {
                UserManager.startChat(activity.context, activity.brokerInfo.getBrokerId(), activity.brokerInfo.getBrokerImgUrl(), activity.brokerInfo.getBrokerName(), activity.brokerInfo.getBrokerPhone());
            }
        } else {
            activity.openActivityForResult(LoginActivity.class, 1201);
        }
    }
}
