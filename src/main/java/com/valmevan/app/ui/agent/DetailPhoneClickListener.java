/*
 * Handles the phone button of AgentDetailActivity's contact dialog: it closes the dialog, toasts
 * the number and opens the dialer with that number prefilled.
 */
package com.valmevan.app.ui.agent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valmevan.app.utils.AppUtils;

class DetailPhoneClickListener implements View.OnClickListener {
    final AgentDetailDialogBinder binder;

    DetailPhoneClickListener(AgentDetailDialogBinder agentDetailDialogBinder) {
        this.binder = agentDetailDialogBinder;
    }

    @Override
    public void onClick(View v) {
        this.binder.activity.contactDialog.dismiss();
        AppUtils.showToast("打电话:" + this.binder.activity.brokerPhone);
        // ACTION_DIAL only fills in the dialer and the user still places the call, so no call
        // permission is needed.
        this.binder.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.binder.activity.brokerPhone)));
    }
}
