/*
 * Opens the message screen for a logged-in user. Otherwise it sends the user to login for a result
 * with request code 1101, which differs from the 1201 used by the chat buttons.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;

class MessageClickListener implements View.OnClickListener {
    final AgentDetailActivity activity;

    MessageClickListener(AgentDetailActivity agentDetailActivity) {
        this.activity = agentDetailActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.isLoggedIn()) {
            this.activity.openActivity(MessageActivity.class);
        } else {
            this.activity.openActivityForResult(LoginActivity.class, 1101);
        }
    }
}
