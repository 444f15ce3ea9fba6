/*
 * A LinearLayoutManager for the ranking list that turns down vertical scrolling. It holds the
 * ranking activity alongside the context it passes to its parent class.
 */
package com.valmevan.app.ui.marketquotations;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class RankingLayoutManager extends LinearLayoutManager {

    final CellTransactionRankingActivity activity;

    RankingLayoutManager(CellTransactionRankingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

}
