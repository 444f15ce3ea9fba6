/*
 * Handles the chat button of AgentDetailActivity's contact dialog. It closes the dialog, then
 * starts a chat with the broker if the user is logged in, or opens login for a result under
 * request code 1201.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.ui.login.LoginActivity;

class DetailImClickListener implements View.OnClickListener {
    final AgentDetailDialogBinder binder;

    DetailImClickListener(AgentDetailDialogBinder agentDetailDialogBinder) {
        this.binder = agentDetailDialogBinder;
    }

    @Override
    public void onClick(View v) {
        this.binder.activity.contactDialog.dismiss();
        if (this.binder.activity.isLoggedIn()) {
            // Here shareImageUrl is passed as the image argument.
            UserManager.getInstance().startChat(this.binder.activity, this.binder.activity.brokerId, this.binder.activity.shareImageUrl, this.binder.activity.brokerName, this.binder.activity.brokerPhone);
        } else {
            this.binder.activity.openActivityForResult(LoginActivity.class, 1201);
        }
    }
}
