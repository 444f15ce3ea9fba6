package com.valmevan.app.store;

import java.io.Serializable;

/**
 * A store search suggestion: a place (community or store) by name, its position (x longitude,
 * y latitude) and how many stores are around it.
 */
public class StoreItem implements Serializable {
    private String name;
    private String communityid;
    private String x;
    private String y;
    private int count;

    public String getName() {
        return name;
    }

    public String getCommunityid() {
        return communityid;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public int getCount() {
        return count;
    }
}
