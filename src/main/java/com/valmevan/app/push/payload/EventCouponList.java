/*
 * One page of coupons: count is an int, unlike ActivityListResult's text count, and list stays
 * null until it is set.
 */
package com.valmevan.app.push.payload;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's coupons.
 */
public class EventCouponList implements Serializable {
    private int count;
    private List<Ticket> list;

    public int getCount() {
        return count;
    }

    public List<Ticket> getList() {
        return list;
    }
}
