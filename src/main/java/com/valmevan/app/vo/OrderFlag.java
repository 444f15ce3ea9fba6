/*
 * Pairs an order id with an isTrue value kept as a String, not a boolean.
 */
package com.valmevan.app.vo;

import java.io.Serializable;

/**
 * 订单有效标识
 */
public class OrderFlag implements Serializable{

    private String isTrue;
    /**
     * Holds 0 until setOrderId is called.
     */
    private int orderId;

    public String getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(String isTrue) {
        this.isTrue = isTrue;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }


}
