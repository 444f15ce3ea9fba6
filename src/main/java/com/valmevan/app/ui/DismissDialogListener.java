/*
 * Dialog button handler that only dismisses the dialog. Unlike ExitConfirmListener, it leaves the
 * activity's fields and lifecycle untouched.
 */
package com.valmevan.app.ui;

import android.content.DialogInterface;

/**
 * 对话框关闭按钮点击：仅关闭弹窗，不退出应用
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DismissDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
