package com.valmevan.app.push.payload;

import java.io.Serializable;

/**
 * One push switch and whether it is on (1) or off (0).
 */
public class PushSetting implements Serializable {
    private String type;
    private int isfocusing;

    public String getType() {
        return type;
    }

    public int getIsfocusing() {
        return isfocusing;
    }
}
