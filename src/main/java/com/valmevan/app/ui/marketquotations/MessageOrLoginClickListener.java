/*
 * Sends a tap to the message screen for a logged-in user, or to the login screen otherwise.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;

class MessageOrLoginClickListener implements View.OnClickListener {

    final CellTransactionRankingActivity activity;

    MessageOrLoginClickListener(CellTransactionRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLoggedIn()) {
            activity.openActivity(MessageActivity.class);
        } else {
            // The login screen is started for a result under request code 1101, which the hosting
            // activity must match when login returns.
            activity.openActivityForResult(LoginActivity.class, 1101);
        }
    }

}
