/*
 * Grid layout manager for CommDetailTopFragment that disables vertical scrolling, so the grid
 * never scrolls on its own; spanCount sets the number of columns.
 */
package com.valmevan.app.ui.community;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class TopGridLayoutManager extends GridLayoutManager {

    final CommDetailTopFragment fragment;

    TopGridLayoutManager(CommDetailTopFragment fragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
