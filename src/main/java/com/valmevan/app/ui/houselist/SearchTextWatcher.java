package com.valmevan.app.ui.houselist;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The keyword box of HouseSearchActivity: empty text shows the saved keywords, any other text
 * asks the server for suggestions.
 */
class SearchTextWatcher implements TextWatcher {
    final HouseSearchActivity activity;

    SearchTextWatcher(HouseSearchActivity activity) {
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
        if (TextUtils.isEmpty(keyword)) {
            activity.loadHistory();
        } else {
            activity.loadSearchResults(keyword);
        }
    }
}
