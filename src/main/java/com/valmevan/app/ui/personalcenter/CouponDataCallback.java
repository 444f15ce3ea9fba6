/*
 * Network callback for MyCouponActivity that posts a CouponRefreshEvent with a null message on the
 * default EventBus after any successful response, so subscribers can reload coupon data whatever
 * the response string holds.
 */
package com.valmevan.app.ui.personalcenter;

import com.valmevan.app.event.CouponRefreshEvent;
import com.valmevan.app.net.NetCallbacks;

import org.greenrobot.eventbus.EventBus;

/**
 * 响应：发送 {@link com.valmevan.app.event.CouponRefreshEvent} 卡券信息变化。
 */
class CouponDataCallback extends NetCallbacks.NetCallback {

    final MyCouponActivity activity;

    CouponDataCallback(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        postCouponEvent((String) data, fromCache);
    }

    public void postCouponEvent(String result, boolean flag) {
        CouponRefreshEvent couponRefreshEvent = new CouponRefreshEvent();
        couponRefreshEvent.setMsg(null);
        EventBus.getDefault().post(couponRefreshEvent);
    }

    /**
     * Passes only the flag to the base noData, so msg is not shown or forwarded from here.
     */
    @Override
    public void noData(int flag, String msg) {
        super.noData(flag);
    }
}
