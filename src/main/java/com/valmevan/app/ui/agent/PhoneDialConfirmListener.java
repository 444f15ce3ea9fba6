/*
 * Confirm button of the dial dialog: closes activity.promptDialog, then starts ACTION_DIAL with a
 * tel: URI, which opens the dialer with the number filled in rather than placing the call.
 */
package com.valmevan.app.ui.agent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhoneDialConfirmListener implements View.OnClickListener {

    final AgentPhoneDialogCallback dialog;

    PhoneDialConfirmListener(AgentPhoneDialogCallback dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.promptDialog.dismiss();
        Uri uri = Uri.parse("tel:" + dialog.phone);
        Intent call = new Intent(Intent.ACTION_DIAL, uri);
        dialog.activity.startActivity(call);
    }
}
