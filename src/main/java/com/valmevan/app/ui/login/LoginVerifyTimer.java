/*
 * Counts down the resend delay on LoginActivity's send-code button. Each tick labels the button
 * with the seconds left, and when the countdown ends the button is made clickable and enabled
 * again with its original label.
 */
package com.valmevan.app.ui.login;

import android.os.CountDownTimer;

class LoginVerifyTimer extends CountDownTimer {

    final LoginActivity activity;

    LoginVerifyTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The division truncates, so 5,999 ms left shows 5s.
        activity.getCodeText.setText("已发送"
                + (millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        activity.getCodeText.setClickable(true);
        activity.getCodeText.setEnabled(true);
        activity.getCodeText.setText("发送验证码");
    }

}
