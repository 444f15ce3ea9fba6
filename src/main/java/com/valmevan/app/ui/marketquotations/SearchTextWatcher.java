/*
 * Watches the market search field after each edit. A blank trimmed keyword restores the list with
 * the history, and any other keyword shows the search results.
 */
package com.valmevan.app.ui.marketquotations;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches as the keyword changes; an empty keyword shows the history again.
 */
class SearchTextWatcher implements TextWatcher {
    final MaeketSearchHistoryActivity activity;

    SearchTextWatcher(MaeketSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        if (keyword.isEmpty()) {
            // The empty layout is hidden and the list shown before refreshHistory runs, so a
            // cleared field always returns to the list view.
            activity.emptyLayout.setVisibility(android.view.View.GONE);
            activity.marketList.setVisibility(android.view.View.VISIBLE);
            activity.refreshHistory();
        } else {
            activity.showSearchResults(keyword);
        }
    }
}
