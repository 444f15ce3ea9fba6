/*
 * Linear layout manager that reports it can never scroll vertically, so a RecyclerView using it
 * does not scroll on its own.
 */
package com.valmevan.app.ui.marketquotations;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class MarketQuotationsLayoutManager extends LinearLayoutManager {
    final MarketQuotationsActivity activity;

    MarketQuotationsLayoutManager(MarketQuotationsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false keeps the RecyclerView from handling vertical drags itself.
        return false;//禁止recyclerview 滑动
    }
}
