/*
 * Cancel button of the call confirmation dialog: it dismisses the fragment's dialog and shows a
 * short toast, without dialing.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.utils.AppUtils;

class CallCancelClickListener implements View.OnClickListener {

    final CallConfirmDialogHandler handler;

    CallCancelClickListener(CallConfirmDialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.fragment.dialog.dismiss();
        AppUtils.showToast("取消~");
    }
}
