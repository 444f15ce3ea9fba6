/*
 * Watches the community search field and, after each edit, sends the trimmed keyword to
 * searchHouses, or refreshes the history when it is blank.
 */
package com.valmevan.app.ui.owner;

import android.text.Editable;
import android.text.TextWatcher;

import com.valmevan.app.utils.AppUtils;

/**
 * 输入小区名时搜索，清空后重新显示历史记录
 */
class SearchTextWatcher implements TextWatcher {
    final SearchCommActivity activity;

    SearchTextWatcher(SearchCommActivity activity) {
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
        // The check runs after trim, so input made only of spaces counts as empty and brings back
        // the history instead of searching.
        if (AppUtils.isEmptyOrNull(keyword)) {
            activity.refreshHistory();
        } else {
            activity.searchHouses(keyword);
        }
    }
}
