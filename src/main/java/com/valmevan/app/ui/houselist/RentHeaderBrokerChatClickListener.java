/*
 * Starts a chat with the broker taken from the rent list header's exchange record. A logged-out
 * user is sent to LoginActivity instead, for a result with request code 1201.
 */
package com.valmevan.app.ui.houselist;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.model.house.SecondHouseHead;
import com.valmevan.app.ui.login.LoginActivity;

class RentHeaderBrokerChatClickListener implements View.OnClickListener {
    /**
     * Captured at construction, so this listener keeps the wrapper it was built with even if the
     * activity later loads another.
     */
    final RentHouseListBean exchangeWrapper;
    final HouseListActivity activity;

    RentHeaderBrokerChatClickListener(HouseListActivity activity, RentHouseListBean rentHouseListBean) {
        this.activity = activity;
        this.exchangeWrapper = rentHouseListBean;
    }

    public void onClick(View v) {
        if (this.activity.isLoggedIn()) {
            // For a logged-in user, a null wrapper makes the click do nothing.
            if (this.exchangeWrapper != null) {
                SecondHouseHead exchangerecord = this.exchangeWrapper.getExchangerecord();
                UserManager.startChat(this.activity.context, exchangerecord.getBrokerId(), exchangerecord.getBrokerImgUrl(), exchangerecord.getBrokerName(), exchangerecord.getBrokerPhone());
            }
        } else {
            this.activity.openActivityForResult(LoginActivity.class, 1201);
        }
    }
}
