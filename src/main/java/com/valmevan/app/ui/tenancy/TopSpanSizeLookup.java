/*
 * Span size rules for the header grid of TenancyDetailTopFragment. The adapter's view type decides
 * how many spans a position takes.
 */
package com.valmevan.app.ui.tenancy;

import android.support.v7.widget.GridLayoutManager;

import com.valmevan.app.adapter.UniversalAdapter;

class TopSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final UniversalAdapter adapter;
    final TenancyDetailTopFragment fragment;

    TopSpanSizeLookup(TenancyDetailTopFragment fragment, UniversalAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        // The type comes from the adapter, which for TopHousesAdapter reads it from its infoItems
        // list.
        int itemViewType = this.adapter.getItemViewType(position);
        switch (itemViewType) {
            case 4:
                return 2;
            case 1:
                // Only type 1 takes a single span. Types 4 and 2, and any unlisted type through
                // the fall-through to the final return, take two spans.
                return 1;
            case 2:
                return 2;
            default:
                break;
        }
        return 2;
    }
}
