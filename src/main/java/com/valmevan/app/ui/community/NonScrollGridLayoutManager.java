/*
 * A grid layout manager that reports it cannot scroll vertically, so the list never scrolls itself
 * and vertical scrolling is left to its container.
 */
package com.valmevan.app.ui.community;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollGridLayoutManager extends GridLayoutManager {
    NonScrollGridLayoutManager(CommDetail2Activity activity, Context context, int spanCount) {
        super(context, spanCount);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    final CommDetail2Activity activity;
}
