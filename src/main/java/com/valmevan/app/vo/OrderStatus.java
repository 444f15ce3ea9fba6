/*
 * Carries an order's status code and take type as two ints, read only through getters.
 */
package com.valmevan.app.vo;

import java.io.Serializable;

/**
 * The state of a viewing order.
 */
public class OrderStatus implements Serializable {
    private int orderStatus;
    private int takeType;

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getTakeType() {
        return takeType;
    }
}
