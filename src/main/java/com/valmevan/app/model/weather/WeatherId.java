/*
 * Serializable holder carrying one weather identifier string through a plain getter and setter.
 */
package com.valmevan.app.model.weather;

import java.io.Serializable;

public class WeatherId implements Serializable{

    private String wthid;

    public String getWthid() {
        return wthid;
    }

    public void setWthid(String wthid) {
        this.wthid = wthid;
    }


}
