/*
 * Acts on each polled order status for the booking screen, reached through the timer's activity.
 * It stores the status in pendingAction. When takeType is 2 it cancels the poll timer and starts
 * broker rotation. Status 3 opens the booking detail, status 7 shows an error dialog, and any
 * other status lets polling continue.
 */
package com.valmevan.app.ui.showing;

import android.os.Bundle;

import com.valmevan.app.vo.OrderStatus;
import com.valmevan.app.net.NetCallbacks;

/** HTTP callback for order status polling tick */
class OrderPollCallback extends NetCallbacks.NetCallback {
    final BookingCountdownTimer timer;

    OrderPollCallback(BookingCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        handleOrderPoll((OrderStatus) data, isCache);
    }

    public void handleOrderPoll(OrderStatus responseData, boolean isCache) {
        timer.activity.pendingAction = responseData.getOrderStatus();

        // The takeType check runs before the status checks. A status 3 reply with takeType 2
        // therefore both starts rotation and opens the detail.
        if (responseData.getTakeType() == 2) {
            timer.activity.pollTimer.cancel();
            timer.activity.startBrokerRotation();
        }

        if (timer.activity.pendingAction == 3) {
            timer.activity.pollTimer.cancel();
            // When the activity is stopped, the timer is still cancelled but no page opens.
            if (!timer.activity.isStopped) {
                Bundle bundle = new Bundle();
                bundle.putInt("orderId", timer.activity.orderId);
                timer.activity.openActivityWithExtras(ShowingHouseBookingDetailActivity.class, bundle);
                timer.activity.finish();
            }
        } else if (timer.activity.pendingAction == 7) {
            timer.activity.pollTimer.cancel();
            timer.activity.showErrorDialog();
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
    }
}
