/*
 * Confirm button of the call confirmation dialog: it dismisses the fragment's dialog, toasts the
 * number and opens the dialer with the handler's phone.
 */
package com.valmevan.app.ui.community;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valmevan.app.utils.AppUtils;

class CallConfirmClickListener implements View.OnClickListener {

    final CallConfirmDialogHandler handler;

    CallConfirmClickListener(CallConfirmDialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.fragment.dialog.dismiss();
        AppUtils.showToast("打电话:" + handler.phone);
        Uri uri = Uri.parse("tel:" + handler.phone);
        // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user still
        // places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        handler.fragment.startActivity(intent);
    }
}
