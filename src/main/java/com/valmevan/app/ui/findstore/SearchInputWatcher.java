/*
 * Watches StoreSearchActivity's input and acts only after each edit, choosing between history and
 * search from the trimmed text.
 */
package com.valmevan.app.ui.findstore;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * StoreSearchActivity's input: typed text asks for suggestions; an empty field shows the history.
 */
class SearchInputWatcher implements TextWatcher {
    final StoreSearchActivity activity;

    SearchInputWatcher(StoreSearchActivity activity) {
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
        // Trimming before TextUtils.isEmpty makes a field of only spaces count as empty, so it
        // shows the history instead of searching for blanks.
        String text = s.toString().trim();
        if (TextUtils.isEmpty(text)) {
            activity.loadHistory();
        } else {
            activity.search(text);
        }
    }
}
