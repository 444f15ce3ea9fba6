/*
 * Passes the coupon data string to MineFragment and posts it on the default EventBus as a
 * CouponRefreshEvent, so other subscribers see the same value. An empty result does the same with
 * null.
 */
package com.valmevan.app.ui.main;

import com.valmevan.app.event.CouponRefreshEvent;
import com.valmevan.app.net.NetCallbacks;

import org.greenrobot.eventbus.EventBus;

class MineDataCallback extends NetCallbacks.NetCallback {
    final MineFragment fragment;

    MineDataCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        onResult((String) result, fromCache);
    }

    public void onResult(String result, boolean fromCache) {
        // Skipped while the fragment is detached; noData below has no such check.
        if (fragment.getActivity() != null) {
            fragment.updateCouponState(result);
            CouponRefreshEvent couponRefreshEvent = new CouponRefreshEvent();
            couponRefreshEvent.setMsg(result);
            EventBus.getDefault().post(couponRefreshEvent);
        }
    }

    @Override
    public void noData(int result) {
        super.noData(result);
        fragment.updateCouponState(null);
        CouponRefreshEvent couponRefreshEvent = new CouponRefreshEvent();
        couponRefreshEvent.setMsg(null);
        EventBus.getDefault().post(couponRefreshEvent);
    }
}
