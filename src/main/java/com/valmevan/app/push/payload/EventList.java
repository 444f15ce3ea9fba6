/*
 * Pairs a page of EventItem entries with an int count; list stays null until it is set, so check
 * it before iterating.
 */
package com.valmevan.app.push.payload;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's activities.
 */
public class EventList implements Serializable {
    private int count;
    private List<EventItem> list;

    public int getCount() {
        return count;
    }

    public List<EventItem> getList() {
        return list;
    }
}
