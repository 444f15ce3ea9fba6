package com.valmevan.app.push.payload;

import java.io.Serializable;

/**
 * A coupon (card) the user holds: its name and content, validity, the event it came from, its
 * picture and link, the city, and the account and password that redeem it.
 */
public class Ticket implements Serializable {
    private String coupon_name;
    private String coupon_content;
    private String effecttivetime;
    private String event_name;
    private String event_explain;
    private String imageurl;
    private String url;
    private String city;
    private String account;
    private String password;
    private String type;

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getCoupon_content() {
        return coupon_content;
    }

    public String getEffecttivetime() {
        return effecttivetime;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_explain() {
        return event_explain;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getUrl() {
        return url;
    }

    public String getCity() {
        return city;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getType() {
        return type;
    }
}
