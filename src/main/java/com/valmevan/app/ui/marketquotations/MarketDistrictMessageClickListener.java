/*
 * Opens the message screen when the user is logged in, or else login for a result under request
 * code 1101, the same as the login click listener does.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;

class MarketDistrictMessageClickListener implements View.OnClickListener {
    final MarketBusinessDistrictActivity activity;

    MarketDistrictMessageClickListener(MarketBusinessDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The login state is read at click time, so a login finished earlier takes effect on the
        // next click.
        if (activity.isLoggedIn()) {
            activity.openActivity(MessageActivity.class);
        } else {
            activity.openActivityForResult(LoginActivity.class, 1101);
        }
    }
}
