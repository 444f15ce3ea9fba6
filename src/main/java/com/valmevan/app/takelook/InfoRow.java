package com.valmevan.app.takelook;

import java.io.Serializable;

/**
 * One name/text cell of the rent detail's community grid (ShareHouseAdapter).
 */
public class InfoRow implements Serializable {
    private String name;
    private String neirong;

    public InfoRow(String name, String neirong) {
        this.name = name;
        this.neirong = neirong;
    }

    public String getName() {
        return name;
    }

    public String getNeirong() {
        return neirong;
    }
}
