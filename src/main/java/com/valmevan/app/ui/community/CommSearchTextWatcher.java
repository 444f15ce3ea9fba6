/*
 * Watches CommSearchActivity's search box and acts only after each edit, sending the trimmed text
 * either to the history loader or to the search.
 */
package com.valmevan.app.ui.community;

import android.text.Editable;
import android.text.TextWatcher;

import com.valmevan.app.utils.AppUtils;

/**
 * CommSearchActivity - searches as the user types; a cleared box shows the history again.
 */
class CommSearchTextWatcher implements TextWatcher {
    final CommSearchActivity activity;

    CommSearchTextWatcher(CommSearchActivity activity) {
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
        // Trimming makes a box of only spaces count as empty, so it shows the history; " ab "
        // searches for "ab".
        String keyword = s.toString().trim();
        if (AppUtils.isEmptyOrNull(keyword)) {
            activity.loadHistory();
        } else {
            activity.search(keyword);
        }
    }
}
