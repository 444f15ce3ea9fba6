/*
 * Opens the message list when the user is logged in, otherwise opens login.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;

/**
 * * 信息视图点击
 */
class MessageClickListener implements View.OnClickListener {

    final HousingDetailsActivity activity;

    MessageClickListener(HousingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isLoggedIn()) {
            activity.openActivity(MessageActivity.class);
        } else {
            // Login is started for result with request code 1101, so the activity's result
            // handling must use the same code.
            activity.openActivityForResult(LoginActivity.class, 1101);
        }
    }
}
