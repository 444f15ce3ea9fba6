/*
 * Counts down the resend delay on RegisterActivity's send-code button. Each tick shows the whole
 * seconds left, and when time is up the button that sendVerifyCode disabled is restored.
 */
package com.valmevan.app.ui.login;

import android.os.CountDownTimer;

class VerifyCodeTimer extends CountDownTimer {

    final RegisterActivity activity;

    VerifyCodeTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With 30,500 ms left the label shows 30s, because the division truncates.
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
