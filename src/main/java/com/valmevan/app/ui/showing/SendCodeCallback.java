/*
 * Handles the reply to a send-verification-code request for the booking activity. On success the
 * send button is disabled and unclickable before robCountdown starts, so it cannot be pressed
 * again while counting. On error the server message is toasted and the button is restored to its
 * clickable send state.
 */
package com.valmevan.app.ui.showing;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class SendCodeCallback extends NetCallbacks.NetCallback{
    final ShowingHouseBookingActivity bookingActivity;

    SendCodeCallback(ShowingHouseBookingActivity activity) {
        this.bookingActivity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        onCodeSent((String)data, fromCache);
    }

    public void onCodeSent(String message, boolean fromCache) {
        this.bookingActivity.getMessageButton.setEnabled(false);
        this.bookingActivity.getMessageButton.setClickable(false);
        this.bookingActivity.robCountdown.start();
        AppUtils.showToast("发送成功");
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        AppUtils.showToast(message);
        this.bookingActivity.getMessageButton.setEnabled(true);
        this.bookingActivity.getMessageButton.setClickable(true);
        this.bookingActivity.getMessageButton.setText("发送验证码");
    }

    /**
     * Only toasts the message and leaves the button as it is.
     */
    @Override
    public void noData(int code, String message) {
        super.noData(code, message);
        AppUtils.showToast(message);
    }
}
