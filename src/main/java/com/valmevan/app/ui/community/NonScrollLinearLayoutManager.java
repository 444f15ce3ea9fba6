/*
 * A linear layout manager that reports it cannot scroll vertically, so the list never scrolls
 * itself and its container does the scrolling.
 */
package com.valmevan.app.ui.community;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NonScrollLinearLayoutManager extends LinearLayoutManager {
    NonScrollLinearLayoutManager(CommDetail2Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    final CommDetail2Activity activity;
}
