/*
 * Handles the phone button of AgentDetail2Activity's contact dialog: it closes the dialog, toasts
 * the number and opens the dialer with a tel: URI built from brokerPhone.
 */
package com.valmevan.app.ui.agent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valmevan.app.utils.AppUtils;

class PhoneClickListener implements View.OnClickListener {
    final AgentDetailDialogInitializer initializer;

    PhoneClickListener(AgentDetailDialogInitializer agentDetailDialogInitializer) {
        this.initializer = agentDetailDialogInitializer;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps the dialog from still being shown when the user returns from the
        // dialer.
        this.initializer.activity.contactDialog.dismiss();
        AppUtils.showToast("打电话:" + this.initializer.activity.brokerPhone);
        this.initializer.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.initializer.activity.brokerPhone)));
    }
}
