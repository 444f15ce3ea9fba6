/*
 * Handles taps on the chat button of the second-hand empty panel. Signed-in users open a chat with
 * the broker; others are sent to LoginActivity for a result.
 */
package com.valmevan.app.ui.houselist;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.ui.login.LoginActivity;

/**
 * Passes the broker id, image, name and phone of the current second-hand exchange record to
 * UserManager.startChat.
 */
class SecondBrokerChatClickListener implements View.OnClickListener {
        final SecondExchangeRecordCallback parent;
        final SecondHandHouseList result;

        SecondBrokerChatClickListener(SecondExchangeRecordCallback parent, SecondHandHouseList result) {
            this.parent = parent;
            this.result = result;
        }

        @Override
        public void onClick(View v) {
        	if (parent.activity.isLoggedIn()) {
        		// The captured result is only null-checked, and a null result ignores the tap. The
        		// broker details come from the activity's secondExchangeRecord at tap time.
        		if (result != null) {
        			UserManager.startChat(parent.activity.context, this.parent.activity.secondExchangeRecord.getBrokerId(), this.parent.activity.secondExchangeRecord.getBrokerImgUrl(), this.parent.activity.secondExchangeRecord.getBrokerName(), this.parent.activity.secondExchangeRecord.getBrokerPhone());
        		}
        	}
        	else {
        		parent.activity.openActivityForResult(LoginActivity.class, 1201);
        	}
        }
	}
