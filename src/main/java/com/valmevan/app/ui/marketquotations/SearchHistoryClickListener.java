/*
 * Clears expandedFlag, hides toolbarGone and opens MaeketSearchHistoryActivity.
 * SearchHistoryOpenListener does the same except for clearing expandedFlag.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

/**
 * 多余的输入框
 */
class SearchHistoryClickListener implements View.OnClickListener {
    final MarketAreaActivity activity;

    SearchHistoryClickListener(MarketAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.expandedFlag = false;
        activity.toolbarGone.setVisibility(View.GONE);
        activity.openActivity(MaeketSearchHistoryActivity.class);
    }
}
