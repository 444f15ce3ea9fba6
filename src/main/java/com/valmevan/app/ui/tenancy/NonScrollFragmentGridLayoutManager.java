/*
 * Grid layout manager for the characteristic fragment that reports no vertical scrolling, so its
 * RecyclerView never scrolls vertically itself.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollFragmentGridLayoutManager extends GridLayoutManager {

    NonScrollFragmentGridLayoutManager(TenancyCharacteristicFragment fragment, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
