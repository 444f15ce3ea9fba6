package com.valmevan.app.ui.showing;

import com.valmevan.app.vo.OrderFlag;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.yfxmd.TrackingEvents;

// 创建订单

class OrderCreateCallback extends NetCallbacks.NetCallback{
    final ShowingHouseBookingActivity bookingActivity;

    OrderCreateCallback(ShowingHouseBookingActivity paramAppCompatActivity) {
        this.bookingActivity = paramAppCompatActivity;
    }

    @Override
    public void getData(Object paramObject, boolean paramBoolean) {
        handleOrderResult((OrderFlag)paramObject, paramBoolean);
    }

    /**
     * Success only when isTrue is exactly the string "true". Any other value shows the failure
     * toast and leaves orderId untouched.
     */
    public void handleOrderResult(OrderFlag paramHouseRobBean, boolean paramBoolean) {
        if ("true".equals(paramHouseRobBean.getIsTrue())) {
            // Stored on the activity first because the toast below reads it back from there.
            this.bookingActivity.orderId = paramHouseRobBean.getOrderId();
            AppUtils.showToast("订单" + this.bookingActivity.orderId + "已生成");

            // Indexes below 8 show the night view and start no polling. 8 and above show the
            // normal success view and start polling.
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
    public void onError(int paramInt, String paramString) {
        super.onError(paramInt, paramString);
        AppUtils.showToast("生成订单失败" + " code = " + paramInt + " errorMsg = " + paramString);
    }

    @Override
    public void noData(int paramInt) {
        super.noData(paramInt);
    }

    @Override
    public void onNetError(int paramInt) {
        super.onNetError(paramInt);
    }
}
