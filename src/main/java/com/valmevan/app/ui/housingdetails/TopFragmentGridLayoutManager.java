/*
 * Grid layout manager for the top fragment's info list that never scrolls vertically on its own.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class TopFragmentGridLayoutManager extends GridLayoutManager {
    final HousingDetailTopFragment fragment;

    TopFragmentGridLayoutManager(HousingDetailTopFragment fragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // Always false, so this grid takes no vertical scroll gestures.
        return false;
    }
}
