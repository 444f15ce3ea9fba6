/*
 * Handles the result of sending the registration SMS code. On success it clears the error text,
 * starts the activity's countdown timer and shows a toast. On error, no data or a network failure
 * it makes the send button clickable and enabled again and restores its label, so the user can
 * retry.
 */
package com.valmevan.app.ui.login;

import android.text.TextUtils;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/**
 * 注册页面发送短信验证码回调
 * 处理发送结果并通知界面
 */
class RegisterSendCodeCallback extends NetCallbacks.NetCallback<String> {
    final RegisterActivity activity;

    RegisterSendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(String data, boolean fromCache) {
        this.onCodeSent(data, fromCache);
    }

    public void onCodeSent(String data, boolean fromCache) {
        activity.errorText.setText("");
        activity.codeTimer.start();
        AppUtils.showToast("发送成功");
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        activity.errorText.setText(msg);
        activity.getCodeText.setClickable(true);
        activity.getCodeText.setEnabled(true);
        activity.getCodeText.setText("发送验证码");
    }

    @Override
    public void noData(int code, String msg) {
        super.noData(code, msg);
        // An empty message leaves any earlier error text on screen.
        if (!TextUtils.isEmpty(msg)) activity.errorText.setText(msg);
        activity.getCodeText.setClickable(true);
        activity.getCodeText.setEnabled(true);
        activity.getCodeText.setText("发送验证码");
    }

    @Override
    public void onNetError(int code) {
        // A network failure shows a generic toast instead of writing to the error text, and the
        // base handler is not called.
        AppUtils.showToast("网络异常");
        activity.getCodeText.setClickable(true);
        activity.getCodeText.setEnabled(true);
        activity.getCodeText.setText("发送验证码");
    }
}
