/*
 * Reaches the activity through the SimilarityHousingCallback that built it, and reads that
 * activity's login state, context and saleExchangeRecord at click time. A logged-out tap opens the
 * login screen for a result and starts nothing. When logged in, a non-null result lets the tap
 * chat with the record's broker, and a null result does nothing.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.ui.login.LoginActivity;

/**
 * The no-result broker card's chat button: chats with the broker, after a login (request code 1201).
 */
class ShareExchangeBrokerListener implements View.OnClickListener {
    final SimilarityHousingCallback parent;
    final SecondHandHouseList result;

    ShareExchangeBrokerListener(SimilarityHousingCallback parent, SecondHandHouseList result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        if (parent.activity.isLoggedIn()) {
            if (result != null) {
                // Every chat argument comes from the record, none from result.
                UserManager.startChat(parent.activity.context, parent.activity.saleExchangeRecord.getBrokerId(),
                        parent.activity.saleExchangeRecord.getBrokerImgUrl(), parent.activity.saleExchangeRecord.getBrokerName(),
                        parent.activity.saleExchangeRecord.getBrokerPhone());
            }
        } else {
            parent.activity.openActivityForResult(LoginActivity.class, 1201);
        }
    }
}
