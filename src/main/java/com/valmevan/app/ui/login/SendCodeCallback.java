/*
 * Handles the send-code reply for CheckVerifyActivity. Success shows in the error text that the
 * code was sent. An error or empty-data reply re-enables the send-code button, restores its label
 * and cancels the countdown, so the user can request a code again at once.
 */
package com.valmevan.app.ui.login;

import android.text.TextUtils;

import com.valmevan.app.net.NetCallbacks;

class SendCodeCallback extends NetCallbacks.NetCallback {

    final CheckVerifyActivity activity;

    SendCodeCallback(CheckVerifyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void getData(Object o, boolean cache) {
        onSendCodeResult( (String)o, cache);
    }

    public void onSendCodeResult(String result, boolean cache) {
        activity.errorText.setText("发送成功");
    }

    @Override
    public void onError(int errorCode, String stateDesc) {
        super.onError(errorCode, stateDesc);
        activity.errorText.setText(stateDesc);
        activity.getCodeText.setEnabled(true);
        activity.getCodeText.setClickable(true);
        activity.getCodeText.setText("发送验证码");
        // Cancelling stops the running countdown from overwriting the restored label with later
        // ticks.
        activity.countDownTimer.cancel();
    }

    @Override
    public void noData(int errorCode, String stateDesc) {
        super.noData(errorCode, stateDesc);
        activity.getCodeText.setEnabled(true);
        activity.getCodeText.setClickable(true);
        activity.getCodeText.setText("发送验证码");
        activity.countDownTimer.cancel();
        if (!TextUtils.isEmpty(stateDesc)) {
            activity.errorText.setText(stateDesc);
        }
    }
}
