/*
 * Shares activity.keyword with AgentListActivity, reading it after every edit and setting it to an
 * empty string before that activity's onRefresh runs.
 */
package com.valmevan.app.ui.agent;

import android.text.Editable;
import android.text.TextWatcher;

import com.valmevan.app.utils.AppUtils;

/**
 * Reloads AgentListActivity without its keyword when the search field becomes empty.
 */
class SearchTextWatcher implements TextWatcher {
    final AgentListActivity activity;

    SearchTextWatcher(AgentListActivity activity) {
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
        // Both tests must hold, so clearing a field that had no keyword set, or typing into it,
        // reloads nothing; once the keyword is cleared, later empty edits skip the reload.
        if (!AppUtils.isEmptyOrNull(activity.keyword) && AppUtils.isEmptyOrNull(s.toString())) {
            activity.keyword = "";
            activity.onRefresh();
        }
    }
}
