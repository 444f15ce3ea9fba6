/*
 * Holds a broker's profile in getter-only fields: text values plus one float and one int field
 * that read 0 when never filled.
 */
package com.valmevan.app.broker;

import java.io.Serializable;

/**
 * A broker who can show a house.
 */
public class BrokerDetail implements Serializable {
    private String brokerid;
    private String name;
    private String sqname;
    private String shopname;
    private String nx;
    private String scope;
    private String brokerurl;
    private String mobile;
    private float dkscore;
    private int pjcnt;
    private String job_leave;

    public String getBrokerid() {
        return brokerid;
    }

    public String getName() {
        return name;
    }

    public String getSqname() {
        return sqname;
    }

    public String getShopname() {
        return shopname;
    }

    public String getNx() {
        return nx;
    }

    public String getScope() {
        return scope;
    }

    public String getBrokerurl() {
        return brokerurl;
    }

    public String getMobile() {
        return mobile;
    }

    public float getDkscore() {
        return dkscore;
    }

    public int getPjcnt() {
        return pjcnt;
    }

    /**
     * Returns the field as stored, so the result can be null; unlike RentBrokerInfo's getter, it
     * does not replace null with an empty string.
     */
    public String getJob_leave() {
        return job_leave;
    }
}
