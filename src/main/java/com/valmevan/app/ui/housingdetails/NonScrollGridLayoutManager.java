/*
 * Grid layout manager whose canScrollVertically always returns false, so a RecyclerView using it
 * does not scroll vertically on its own; the span count comes from the constructor argument.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollGridLayoutManager extends GridLayoutManager {
    final HouseDetail2Activity activity;

    NonScrollGridLayoutManager(HouseDetail2Activity activity, Context context, int spanCount) {
        super(context, spanCount);
        this.activity = activity;

    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
