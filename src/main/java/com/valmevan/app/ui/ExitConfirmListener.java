/*
 * Dialog button handler that dismisses the dialog, clears MainActivity's conflictDialogBuilder and
 * dialogShowing flag, and then finishes the activity.
 */
package com.valmevan.app.ui;

import android.content.DialogInterface;

/**
 * 对话框按钮点击：关闭弹窗、重置状态、结束Activity
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog state is reset before finish is called, so the activity no longer records a
        // dialog as showing.
        activity.conflictDialogBuilder = null;
        activity.dialogShowing = false;
        activity.finish();
    }
}
