/*
 * Drives the booking activity's send-code button through a countdown. Each tick relabels it with
 * the whole seconds left, and on finish it becomes clickable and enabled again with its send
 * label.
 */
package com.valmevan.app.ui.showing;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer{
    final ShowingHouseBookingActivity bookingActivity;

    CodeCountDownTimer(ShowingHouseBookingActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.bookingActivity = activity;
    }

    @Override
    public void onFinish() {
        this.bookingActivity.getMessageButton.setClickable(true);
        this.bookingActivity.getMessageButton.setEnabled(true);
        this.bookingActivity.getMessageButton.setText("发送验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59999 ms left shows as 59s.
        this.bookingActivity.getMessageButton.setText("已发送" + millisUntilFinished / 1000L + "s");
    }
}
