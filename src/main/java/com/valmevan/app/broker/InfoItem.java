package com.valmevan.app.broker;

import java.io.Serializable;

/**
 * One name/text cell of a detail page's info grid (community block, sold house info).
 */
public class InfoItem implements Serializable {
    private String name;
    private String mcontent;

    public InfoItem(String name, String mcontent) {
        this.name = name;
        this.mcontent = mcontent;
    }

    public String getName() {
        return name;
    }

    public String getMcontent() {
        return mcontent;
    }
}
