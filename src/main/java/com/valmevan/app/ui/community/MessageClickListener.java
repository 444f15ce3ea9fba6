/*
 * Opens the message screen for a logged-in user. Otherwise it opens login for a result under
 * request code 1101, so the activity hears back when login finishes.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;

class MessageClickListener implements View.OnClickListener {
    MessageClickListener(CommDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isLoggedIn()) {
            activity.openActivity(MessageActivity.class);
            return;
        } else {
            activity.openActivityForResult(LoginActivity.class, 1101);
            return;
        }
    }

    final CommDetailActivity activity;
}
