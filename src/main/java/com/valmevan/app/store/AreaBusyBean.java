package com.valmevan.app.store;

import java.io.Serializable;
import java.util.List;

/**
 * A district of the store filter (the region list), with its business areas.
 */
public class AreaBusyBean implements Serializable {
    private int id;
    private String name;
    private List<AreaBusySub> sqlist;

    public int getId() {
        return id;
    }

    public List<AreaBusySub> getSqlist() {
        return sqlist;
    }

    public String getName() {
        return name;
    }

    /** A business area of the district (an entry of its sqlist). */
    public static class AreaBusySub implements Serializable {
        private String name;

        public String getAreaName() {
            return name;
        }
    }
}
