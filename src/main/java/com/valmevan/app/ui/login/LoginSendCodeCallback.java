/*
 * Handles the reply to a login SMS code request. Success starts the activity's countdown timer.
 * Every failure path re-enables the code button and restores its label, so the user can ask again.
 */
package com.valmevan.app.ui.login;

import android.text.TextUtils;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class LoginSendCodeCallback extends NetCallbacks.NetCallback<String> {
    final LoginActivity activity;

    LoginSendCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(String data, boolean fromCache) {
        this.onCodeSent(data, fromCache);
    }

    /**
     * 获取短信验证码成功后启动倒计时
     */
    public void onCodeSent(String data, boolean fromCache) {
        activity.countDownTimer.start();
        AppUtils.showToast("发送成功");
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        AppUtils.showToast(msg);
        // The server asks for the image captcha before another login code is sent.
        if (code == 403) activity.showVerifyCodeDialog(activity.codeLoginPhoneEdit.getText().toString());
        activity.getCodeText.setClickable(true);
        activity.getCodeText.setEnabled(true);
        activity.getCodeText.setText("发送验证码");
    }


    @Override
    public void noData(int code, String msg) {
        super.noData(code, msg);
        // Unlike onError, an empty message shows no toast here.
        if (!TextUtils.isEmpty(msg)) AppUtils.showToast(msg);
        activity.getCodeText.setClickable(true);
        activity.getCodeText.setEnabled(true);
        activity.getCodeText.setText("发送验证码");
    }

    /**
     * 获取短信验证码网络请求发生错误的逻辑
     */
    @Override
    public void onNetError(int code) {
        // The base handling is not called here; a fixed network-error toast is shown instead.
        AppUtils.showToast("网络异常");
        activity.getCodeText.setClickable(true);
        activity.getCodeText.setEnabled(true);
        activity.getCodeText.setText("发送验证码");
    }
}
