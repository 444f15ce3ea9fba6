/*
 * A LinearLayoutManager that reports it cannot scroll vertically, so its RecyclerView never
 * scrolls the rankings vertically on its own.
 */
package com.valmevan.app.ui.marketquotations;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

final class MarketRankingLayoutManager extends LinearLayoutManager {
    MarketRankingLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
