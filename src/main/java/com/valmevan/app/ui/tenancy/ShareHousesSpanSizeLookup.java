/*
 * Gives each grid position its span size from the adapter's view type: type 1 takes one span and
 * every other type takes two, so with a span count of 2, type 1 cells sit two to a row.
 */
package com.valmevan.app.ui.tenancy;

import android.support.v7.widget.GridLayoutManager;

import com.valmevan.app.adapter.UniversalAdapter;

class ShareHousesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final UniversalAdapter adapter;

    ShareHousesSpanSizeLookup(TenancyDetail2Activity activity, UniversalAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        switch (adapter.getItemViewType(position)) {
            case 1:
                return 1;
            case 4:
                return 2;
            case 2:
                return 2;
            default:
                return 2;
        }
    }
}
