/*
 * Linear layout manager for the broker list. super(context) gives vertical orientation, and
 * vertical scrolling is always reported as allowed.
 */
package com.valmevan.app.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class VerticalLinearLayoutManager extends LinearLayoutManager {
    final ContactBrokerHelper owner;
    VerticalLinearLayoutManager(ContactBrokerHelper owner, Context context) {
        super(context);
        this.owner = owner;
    }
    @Override public boolean canScrollVertically() { return true; }
}
