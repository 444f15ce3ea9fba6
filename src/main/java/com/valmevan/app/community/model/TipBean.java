/*
 * Holds one tip as two strings and an int, reachable either through its public fields or through
 * the getters and setters.
 */
package com.valmevan.app.community.model;

import java.io.Serializable;

public class TipBean implements Serializable {
    private static final long serialVersionUID = -889708861936638681L;
    public String tsname;
    public String tsneirong;
    public int tupian;

    /**
     * The int comes first in the arguments but last among the fields, so callers must pass it
     * before the two strings.
     */
    public TipBean(int tupian, String tsname, String tsneirong) {
        this.tsname = tsname;
        this.tsneirong = tsneirong;
        this.tupian = tupian;
    }
    public TipBean() {
    }
    public int getTupian() {
        return tupian;
    }
    public void setTupian(int tupian) {
        this.tupian = tupian;
    }
    public String getTsname() {
        return tsname;
    }
    public void setTsname(String tsname) {
        this.tsname = tsname;
    }
    public String getTsneirong() {
        return tsneirong;
    }
    public void setTsneirong(String tsneirong) {
        this.tsneirong = tsneirong;
    }
}
