/*
 * Grid layout manager with a given span count that reports no vertical scrolling, so the
 * RecyclerView using it never scrolls vertically.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollGridLayoutManager extends GridLayoutManager {
    NonScrollGridLayoutManager(TenancyDetail2Activity activity, Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
