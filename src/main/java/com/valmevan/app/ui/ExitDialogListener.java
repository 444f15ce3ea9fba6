/*
 * Confirms app exit: dismisses the dialog, runs the activity's exit transition, and then ends the
 * whole process with System.exit(0).
 */
package com.valmevan.app.ui;

import android.content.DialogInterface;

/**
 * 退出对话框确认按钮点击：关闭弹窗并退出应用
 */
class ExitDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.exitWithTransition();
        // This ends the process, not just the activity, so the transition started above runs only
        // as far as the process survives.
        System.exit(0);
    }
}
