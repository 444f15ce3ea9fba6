package com.valmevan.app.search;

import java.io.Serializable;

/**
 * The number of houses inside a drawn area.
 */
public class MapCountResult implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }
}
