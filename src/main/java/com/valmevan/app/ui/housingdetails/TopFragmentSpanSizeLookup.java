/*
 * Sets how many grid spans each info row uses, based on the adapter's item view type.
 */
package com.valmevan.app.ui.housingdetails;

import android.support.v7.widget.GridLayoutManager;

import com.valmevan.app.adapter.UniversalAdapter;

class TopFragmentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HousingDetailTopFragment fragment;
    final UniversalAdapter adapter;

    TopFragmentSpanSizeLookup(HousingDetailTopFragment fragment, UniversalAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        int itemViewType = adapter.getItemViewType(position);
        // Types 1 and 5 take one span, so two sit side by side; every other type takes two spans.
        return itemViewType == 1 ||
                itemViewType == 5 ? 1 : 2;
    }
}
