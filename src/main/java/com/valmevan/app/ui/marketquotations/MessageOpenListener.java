/*
 * Sends a logged-in user straight to MessageActivity. Anyone else goes to LoginActivity for a
 * result with request code 1101, as MessageClickListener does.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;

/**
 * 消息是否已登陆
 */
class MessageOpenListener implements View.OnClickListener {
    final MarketAreaActivity activity;
    MessageOpenListener(MarketAreaActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.isLoggedIn()) {
            //打开消息
            activity.openActivity(MessageActivity.class);
        } else {
            //先登录
            activity.openActivityForResult(LoginActivity.class, 1101);
        }
    }
}
