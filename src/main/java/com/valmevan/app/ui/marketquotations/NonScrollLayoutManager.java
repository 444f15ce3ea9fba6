/*
 * A linear layout manager that refuses vertical scrolling, so its list does not scroll by itself;
 * the activity reference is only stored.
 */
package com.valmevan.app.ui.marketquotations;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 不可滚动限制
 */
class NonScrollLayoutManager extends LinearLayoutManager {
    final MarketAreaActivity activity;

    NonScrollLayoutManager(MarketAreaActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
