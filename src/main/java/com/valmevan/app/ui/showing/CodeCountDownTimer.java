package com.valmevan.app.ui.showing;

import android.os.CountDownTimer;

/**
 * Shows the remaining seconds on the send-code button and restores the button when time runs out.
 */
class CodeCountDownTimer extends CountDownTimer{
    final ShowingHouseBookingActivity bookingActivity;

    CodeCountDownTimer(ShowingHouseBookingActivity paramAppCompatActivity, long paramLong1, long paramLong2) {
        super(paramLong1, paramLong2);
        this.bookingActivity = paramAppCompatActivity;
    }

    @Override
    public void onFinish() {
        this.bookingActivity.getMessageButton.setClickable(true);
        this.bookingActivity.getMessageButton.setEnabled(true);
        this.bookingActivity.getMessageButton.setText("发送验证码");
    }

    @Override
    public void onTick(long paramLong) {
        // Integer division truncates, so 59500 ms left shows "已发送59s".
        this.bookingActivity.getMessageButton.setText("已发送" + paramLong / 1000L + "s");
    }
}
