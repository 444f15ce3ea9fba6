package com.valmevan.app.event;

/**
 * Posted when the user's coupons change: msg is the coupon state to show, null when there is none.
 */
public class CouponRefreshEvent {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
