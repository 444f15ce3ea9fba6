/*
 * Handles taps on the chat button of the rent empty panel. A signed-in user starts a chat with the
 * broker; anyone else is sent to LoginActivity for a result.
 */
package com.valmevan.app.ui.houselist;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.ui.login.LoginActivity;

/**
 * Passes the broker id, image, name and phone of the current exchange record to
 * UserManager.startChat.
 */
class RentBrokerChatClickListener implements View.OnClickListener {
        final ExchangeRecordCallback parent;
        final RentHouseListBean result;

        RentBrokerChatClickListener(ExchangeRecordCallback parent, RentHouseListBean result) {
            this.parent = parent;
            this.result = result;
        }

        @Override
        public void onClick(View v) {
        	if (parent.activity.isLoggedIn()) {
        		// The captured result is only null-checked, and a null result ignores the tap. The
        		// broker fields come from the activity's exchange record as it stands when tapped.
        		if (result != null) {
        			UserManager.startChat(parent.activity.context, this.parent.activity.exchangeRecord.getBrokerId(), this.parent.activity.exchangeRecord.getBrokerImgUrl(), this.parent.activity.exchangeRecord.getBrokerName(), this.parent.activity.exchangeRecord.getBrokerPhone());
        		}
        	}
        	else {
        		parent.activity.openActivityForResult(LoginActivity.class, 1201);
        	}
        }
	}
