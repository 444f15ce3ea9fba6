/*
 * Handles the network reply to an order-creation request made from the booking activity. getData
 * casts the payload to OrderFlag and passes it to handleOrderResult. When the flag string is
 * "true", the order id is stored on the activity and toasted, one of two success views is shown,
 * and two collect/track calls follow. Any other flag, and onError, end in a failure toast.
 */
package com.valmevan.app.ui.showing;

import com.valmevan.app.vo.OrderFlag;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.yfxmd.TrackingEvents;

// 创建订单

class OrderCreateCallback extends NetCallbacks.NetCallback{
    final ShowingHouseBookingActivity bookingActivity;

    OrderCreateCallback(ShowingHouseBookingActivity activity) {
        this.bookingActivity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleOrderResult((OrderFlag)data, fromCache);
    }

    public void handleOrderResult(OrderFlag orderFlag, boolean fromCache) {
        // The literal goes first so a null flag takes the failure branch instead of throwing.
        if ("true".equals(orderFlag.getIsTrue())) {
            this.bookingActivity.orderId = orderFlag.getOrderId();
            AppUtils.showToast("订单" + this.bookingActivity.orderId + "已生成");

            // selectedHourIndex 0 to 7 calls showNightSuccess with no polling. For 8 and above,
            // showBookingSuccess runs and then startPolling.
            if (this.bookingActivity.selectedHourIndex < 8) {
                this.bookingActivity.showNightSuccess();
            } else {
                this.bookingActivity.showBookingSuccess();
                this.bookingActivity.startPolling();
            }

            this.bookingActivity.collectUtils.collect(137);
            this.bookingActivity.collectUtils.track(this.bookingActivity, TrackingEvents.exSubscribeSucEvent);

        } else {
            AppUtils.showToast("生成订单失败");
        }
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        AppUtils.showToast("生成订单失败" + " code = " + code + " errorMsg = " + message);
    }

    @Override
    public void noData(int code) {
        super.noData(code);
    }

    @Override
    public void onNetError(int code) {
        super.onNetError(code);
    }
}
