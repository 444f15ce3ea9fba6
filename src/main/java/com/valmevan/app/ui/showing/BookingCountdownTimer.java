/*
 * Polls the server for the booking's order status on every tick of a countdown. Each reply goes to
 * an OrderPollCallback, which reads the activity's state through this timer. Reaching the end of
 * the countdown does nothing by itself.
 */
package com.valmevan.app.ui.showing;

import android.os.CountDownTimer;

import com.valmevan.app.net.ApiClient;
import com.valmevan.app.utils.Constants;

/** CountDownTimer that polls order status on each tick */
class BookingCountdownTimer extends CountDownTimer {
    final ShowingHouseBookingActivity activity;

    BookingCountdownTimer(ShowingHouseBookingActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The order id is read from the activity on every tick, so a changed id takes effect at
        // the next poll.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getOrderStatus(Constants.SUCCESS_CODE, activity.orderId))
                .execute(new OrderPollCallback(this), activity.context);
    }

    @Override
    public void onFinish() {
    }
}
