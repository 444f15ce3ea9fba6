/*
 * Opens the message list for a logged-in user. Otherwise it starts LoginActivity for a result.
 */
package com.valmevan.app.ui.owner;

import android.view.View;

import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;

/**
 * 点击打开消息列表，未登录时先登录
 */
class OwnerMessageClickListener implements View.OnClickListener {

    final OwnerActivity activity;

    OwnerMessageClickListener(OwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isLoggedIn()) {
            activity.openActivity(MessageActivity.class);
        } else {
            // The login result comes back to OwnerActivity under request code 1101.
            activity.openActivityForResult(LoginActivity.class, 1101);
        }
    }

}
