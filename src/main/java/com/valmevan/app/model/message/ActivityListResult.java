/*
 * One page of pushed activities: count is kept as text, not a number, and list stays null until it
 * is set.
 */
package com.valmevan.app.model.message;

import java.io.Serializable;
import java.util.List;

/**
 * One page of activities.
 */
public class ActivityListResult implements Serializable {
    private String count;
    private List<ActivityInfo> list;

    public String getCount() {
        return count;
    }

    public List<ActivityInfo> getList() {
        return list;
    }
}
