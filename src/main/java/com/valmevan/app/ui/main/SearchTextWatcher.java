/*
 * Watches the search field and, after every edit, sends the trimmed text either to the activity's
 * history or to its house search.
 */
package com.valmevan.app.ui.main;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches suggestions for the typed keyword; an empty field shows the history again.
 */
class SearchTextWatcher implements TextWatcher {
    final MainSearchActivity activity;

    SearchTextWatcher(MainSearchActivity activity) {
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
        // Trimming makes a field of only spaces count as empty, so it shows the history, and "  ab
        // " searches for "ab".
        String keyword = s.toString().trim();
        if (keyword.isEmpty()) {
            activity.loadHistory();
        } else {
            activity.searchHouses(keyword);
        }
    }
}
