package com.valmevan.app.broker;

import java.io.Serializable;

/**
 * One key/value row of the house detail grid; type picks the row layout (HouseDetailTopAdapter).
 */
public class DetailItem implements Serializable {
    private String key;
    private String value;
    private int type;

    public DetailItem(String key, String value, int type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    /** The row's value (the grid first showed the facing here). */
    public String getChaoxiang() {
        return value;
    }

    public int getType() {
        return type;
    }
}
