/*
 * Drives the send code button during the resend wait: each tick disables it and shows the seconds
 * left in grey, and finishing re-enables it with its original label in black.
 */
package com.valmevan.app.ui.owner;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;

import com.valmevan.app.R;

/**
 * 短信倒计时
 */
class SmsCountDownTimer extends CountDownTimer {

    final OwnerSellingActivity activity;

    SmsCountDownTimer(OwnerSellingActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.sendCodeButton.setClickable(false);
        // Integer division truncates, e.g. 59,400 ms left shows as 59s.
        activity.sendCodeButton.setText("已发送" + millisUntilFinished / 1000 + "s");
        activity.sendCodeButton.setTextColor(ContextCompat.getColor(activity.context, R.color.normal_grey));
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setText("发送验证码");
        activity.sendCodeButton.setTextColor(ContextCompat.getColor(activity.context, R.color.normal_black));
    }
}
