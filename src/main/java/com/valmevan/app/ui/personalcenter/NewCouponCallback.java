/*
 * Reacts to the page's jsGetNewCoupon() result. Only the exact string "1" posts a
 * CouponRefreshEvent with a success message on the default EventBus; any other value, including a
 * JSON-quoted "\"1\"", is only logged.
 */
package com.valmevan.app.ui.personalcenter;

import android.webkit.ValueCallback;

import com.valmevan.app.event.CouponRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * Isolated anonymous callback for new coupon handling.
 */
class NewCouponCallback implements ValueCallback {
    final WebPageClient client;

    NewCouponCallback(WebPageClient client) {
        this.client = client;
    }

    @Override
    public void onReceiveValue(Object value) {
        String result = (String) value;
        onNewCouponResult(result);
    }

    public void onNewCouponResult(String result) {
        if ("1".equals(result)) {
            CouponRefreshEvent event = new CouponRefreshEvent();
            event.setMsg("已成功领取卡券");
            EventBus.getDefault().post(event);
        } else {
            LogUtil.d("flag=" + result);
        }
    }
}
