/*
 * Opens the message screen for a logged-in user, or else starts the login screen for a result
 * under request code 1101.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;

class MarketDistrictLoginClickListener implements View.OnClickListener {
    final MarketBusinessDistrictActivity activity;

    MarketDistrictLoginClickListener(MarketBusinessDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLoggedIn()) {
            activity.openActivity(MessageActivity.class);
        } else {
            // Request code 1101 lets the activity tell the login result apart when it comes back.
            activity.openActivityForResult(LoginActivity.class, 1101);
        }
    }
}
