/*
 * Grid layout manager taking span count, orientation and reverse layout that reports no vertical
 * scrolling, so its RecyclerView does not scroll vertically itself.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollSpanGridLayoutManager extends GridLayoutManager {
    NonScrollSpanGridLayoutManager(TenancyDetail2Activity activity, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
