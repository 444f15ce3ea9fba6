/*
 * A GridLayoutManager with the given span count that reports it cannot scroll vertically.
 * TenancyDetailTopFragment uses it so its grid does not scroll on its own.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class TopNoScrollGridLayoutManager extends GridLayoutManager {

    final TenancyDetailTopFragment fragment;

    TopNoScrollGridLayoutManager(TenancyDetailTopFragment fragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling is always refused, so every row stays in place.
        return false;
    }
}
