/*
 * Closes the help dialog held by the owning handler's activity when the confirm button is clicked.
 */
package com.valmevan.app.ui.login;

import android.view.View;

/**
 * 帮助弹窗确认按钮监听器
 * 点击关闭弹窗
 */
class DialogConfirmClickListener implements View.OnClickListener {
    final WechatMissingDialogHandler outer;

    DialogConfirmClickListener(WechatMissingDialogHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.activity.dialog.dismiss();
    }
}
