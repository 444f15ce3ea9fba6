/*
 * Dismisses the captcha dialog, which is kept by the activity reached through the owning dialog
 * listener.
 */
package com.valmevan.app.ui.login;

import android.view.View;

/**
 * 关闭按钮监听器
 * 收起验证码弹窗
 */
class DismissClickListener implements View.OnClickListener {
    final CaptchaDialogListener outer;

    DismissClickListener(CaptchaDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.activity.dialog.dismiss();
    }
}
