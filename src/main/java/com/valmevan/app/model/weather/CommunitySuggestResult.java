/*
 * Holds one suggested community's id, address, price and sale count, every one a string read
 * through getters; price and salecount need parsing before arithmetic.
 */
package com.valmevan.app.model.weather;

import java.io.Serializable;

/**
 * A community suggested for a typed name.
 */
public class CommunitySuggestResult implements Serializable {
    private String communityid;
    private String address;
    private String price;
    private String salecount;

    public String getCommunityid() {
        return communityid;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getSalecount() {
        return salecount;
    }
}
