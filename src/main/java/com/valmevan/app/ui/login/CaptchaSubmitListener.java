/*
 * Submits the typed captcha. The input is trimmed first, so whitespace-only text counts as empty
 * and only shows a toast; otherwise the owning listener's activity checks the trimmed code against
 * that listener's phone number.
 */
package com.valmevan.app.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valmevan.app.utils.AppUtils;

/**
 * 验证码提交按钮监听器
 * 验证输入后提交图形验证码
 */
class CaptchaSubmitListener implements View.OnClickListener {
    final CaptchaDialogListener outer;
    final EditText captchaInput;

    CaptchaSubmitListener(CaptchaDialogListener outer, EditText captchaInput) {
        this.outer = outer;
        this.captchaInput = captchaInput;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(captchaInput.getText().toString().trim())) {
            AppUtils.showToast("请输入图形验证码");
        } else {
            outer.activity.checkCaptcha(outer.phone, captchaInput.getText().toString().trim());
        }
    }
}
