/*
 * Counts down the resend delay on CheckVerifyActivity's send-code button. Each tick shows the
 * remaining whole seconds, and when time runs out the button is enabled again with its original
 * label.
 */
package com.valmevan.app.ui.login;

import android.os.CountDownTimer;

class CheckVerifyTimer extends CountDownTimer {

    final CheckVerifyActivity activity;

    CheckVerifyTimer(CheckVerifyActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: with 42,700 ms left the label shows 42s.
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
