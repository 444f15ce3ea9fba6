/*
 * A linear layout manager that refuses vertical scrolling, so a list using it does not consume
 * vertical scroll gestures itself.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NonScrollLayoutManager extends LinearLayoutManager {
    final TenancyDetail2Activity activity;
    NonScrollLayoutManager(TenancyDetail2Activity activity,Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
