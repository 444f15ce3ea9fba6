package com.valmevan.app.model.detail;

import java.io.Serializable;

/**
 * One key/value line of a community's info grid or intro list; type picks the row's span.
 */
public class InfoItem implements Serializable {

    private String key;
    private String values;
    private int type;

    public InfoItem(String key, String values) {
        this(key, values, 0);
    }

    public InfoItem(String key, String values, int type) {
        this.key = key;
        this.values = values;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getValues() {
        return values;
    }

    public int getType() {
        return type;
    }
}
