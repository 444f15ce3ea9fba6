/*
 * Hides toolbarGone and opens MaeketSearchHistoryActivity. Unlike SearchHistoryClickListener, it
 * leaves expandedFlag unchanged.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

/**
 * 打开搜索历史
 */
class SearchHistoryOpenListener implements View.OnClickListener {
    final MarketAreaActivity activity;

    SearchHistoryOpenListener(MarketAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toolbarGone.setVisibility(View.GONE);
        activity.openActivity(MaeketSearchHistoryActivity.class);
    }
}
