/*
 * A logged-out tap opens the login screen for a result and starts no chat. When logged in, result
 * is only checked for null. The broker's id, image, name and phone passed to UserManager.startChat
 * all come from the activity's saleExchangeRecord, read at click time.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.ui.login.LoginActivity;

/**
 * The broker card's chat button above the similar sale houses: chats with the broker, after a login (request code 1201).
 */
class ShareExchangeRecordBrokerListener implements View.OnClickListener {
    final SimilarityHousingSaleActivity activity;
    final SecondHandHouseList result;

    ShareExchangeRecordBrokerListener(SimilarityHousingSaleActivity activity, SecondHandHouseList result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLoggedIn()) {
            // A null result ends the tap silently, with neither a chat nor a toast.
            if (result != null) {
                UserManager.startChat(activity.context, activity.saleExchangeRecord.getBrokerId(), activity.saleExchangeRecord.getBrokerImgUrl(),
                        activity.saleExchangeRecord.getBrokerName(), activity.saleExchangeRecord.getBrokerPhone());
            }
        } else {
            activity.openActivityForResult(LoginActivity.class, 1201);
        }
    }
}
