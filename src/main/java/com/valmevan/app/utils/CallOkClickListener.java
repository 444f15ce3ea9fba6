/*
 * OK-button handler of the call-confirm dialog: it dismisses the shared dialog, shows the number
 * in a toast and opens the dialer with that number.
 */
package com.valmevan.app.utils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallOkClickListener implements View.OnClickListener {
    final CallConfirmDialogCallback parent;
    CallOkClickListener(CallConfirmDialogCallback parent) { this.parent = parent; }
    @Override public void onClick(View v) {
        parent.owner.dialog.dismiss();
        AppUtils.showToast("打电话:"+parent.phoneNumber);
        Uri uri = Uri.parse("tel:"+ parent.phoneNumber);
        // ACTION_DIAL only fills the dialer with the tel: number and the user still places the
        // call, so no call permission is needed.
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        parent.activity.startActivity(it);
    }
}
