package com.valmevan.app.ui.housingdetails;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The sold house's community grid: it never scrolls itself, the page's scroll view does.
 */
class SoldNonScrollGridLayoutManager extends GridLayoutManager {

    SoldNonScrollGridLayoutManager(SoldHousingDetailActivity activity, Context context, int spanCount,
            int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
