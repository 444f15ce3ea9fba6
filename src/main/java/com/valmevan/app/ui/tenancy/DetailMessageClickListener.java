/*
 * Opens the message screen when the user is logged in; otherwise it opens the login screen with
 * request code 1101, which the activity can match when the login result comes back.
 */
package com.valmevan.app.ui.tenancy;

import android.view.View;

import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;

class DetailMessageClickListener implements View.OnClickListener {
    final TenancyDetailActivity activity;

    DetailMessageClickListener(TenancyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLoggedIn()) {
            activity.openActivityForResultWithExtras(MessageActivity.class, -1, null);
        } else {
            activity.openActivityForResult(LoginActivity.class,
                    1101);
        }
    }
}
