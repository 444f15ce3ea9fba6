/*
 * Cancel-button handler of the call-confirm dialog: it dismisses whatever the helper's shared
 * dialog field holds at click time, then shows a cancel toast.
 */
package com.valmevan.app.utils;

import android.view.View;

class CallCancelClickListener implements View.OnClickListener {
    final CallConfirmDialogCallback parent;
    CallCancelClickListener(CallConfirmDialogCallback parent) { this.parent = parent; }
    @Override public void onClick(View v) {
        parent.owner.dialog.dismiss();
        AppUtils.showToast("取消~");
    }
}
