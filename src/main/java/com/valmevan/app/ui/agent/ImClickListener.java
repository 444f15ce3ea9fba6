/*
 * Handles the chat button of AgentDetail2Activity's contact dialog. It closes the dialog, then
 * starts a chat with the broker when the user is logged in, or opens login for a result with
 * request code 1201.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.ui.login.LoginActivity;

class ImClickListener implements View.OnClickListener {
    final AgentDetailDialogInitializer initializer;

    ImClickListener(AgentDetailDialogInitializer agentDetailDialogInitializer) {
        this.initializer = agentDetailDialogInitializer;
    }

    @Override
    public void onClick(View v) {
        this.initializer.activity.contactDialog.dismiss();
        if (this.initializer.activity.isLoggedIn()) {
            // The broker's id, image, name and phone all come from activity fields.
            UserManager.getInstance().startChat(this.initializer.activity, this.initializer.activity.brokerId, this.initializer.activity.brokerImage, this.initializer.activity.brokerName, this.initializer.activity.brokerPhone);
        } else {
            this.initializer.activity.openActivityForResult(LoginActivity.class, 1201);
        }
    }
}
