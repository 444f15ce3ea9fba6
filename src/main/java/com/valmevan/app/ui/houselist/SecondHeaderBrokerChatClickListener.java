/*
 * Handles taps on the chat button in the second-hand header. A signed-in user opens a chat; anyone
 * else is sent to LoginActivity for a result.
 */
package com.valmevan.app.ui.houselist;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.model.house.SecondHouseHead;
import com.valmevan.app.ui.login.LoginActivity;

/**
 * Passes the broker of the response captured at construction to UserManager.startChat.
 */
class SecondHeaderBrokerChatClickListener implements View.OnClickListener {
        final HouseListActivity activity;
        final SecondHandHouseList result;

        SecondHeaderBrokerChatClickListener(HouseListActivity activity, SecondHandHouseList result) {
            this.activity = activity;
            this.result = result;
        }

        @Override
        public void onClick(View v) {
        	if (activity.isLoggedIn()) {
        		if (result != null) {
        			// Unlike the empty-panel listeners, the broker comes from the record inside
        			// the captured result. A later response stored on the activity therefore does
        			// not change it.
        			SecondHouseHead head = result.getExchangerecord();
        			UserManager.startChat(activity.context, head.getBrokerId(), head.getBrokerImgUrl(), head.getBrokerName(), head.getBrokerPhone());
        		}
        	}
        	else {
        		activity.openActivityForResult(LoginActivity.class, 1201);
        	}
        }
	}
