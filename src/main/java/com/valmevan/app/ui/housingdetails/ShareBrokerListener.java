/*
 * Checks the login first. A logged-out tap opens the login screen and starts no chat, so the user
 * taps again after returning. When logged in, result only gates the chat: the broker's id, image,
 * name and phone all come from the activity's rentExchangeRecord, not from result.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.ui.login.LoginActivity;

/**
 * The broker card's chat button above the similar rent houses: chats with the broker, after a login (request code 1201).
 */
class ShareBrokerListener implements View.OnClickListener {
    final SimilarityHousingSaleActivity activity;
    final RentHouseListBean result;

    ShareBrokerListener(SimilarityHousingSaleActivity activity, RentHouseListBean result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLoggedIn()) {
            // A null result ends the tap with nothing shown, not even a toast.
            if (result != null) {
                UserManager.startChat(activity.context, activity.rentExchangeRecord.getBrokerId(), activity.rentExchangeRecord.getBrokerImgUrl(),
                        activity.rentExchangeRecord.getBrokerName(), activity.rentExchangeRecord.getBrokerPhone());
            }
        } else {
            activity.openActivityForResult(LoginActivity.class, 1201);
        }
    }
}
