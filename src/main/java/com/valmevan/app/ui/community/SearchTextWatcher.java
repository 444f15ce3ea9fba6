package com.valmevan.app.ui.community;

import android.text.Editable;
import android.text.TextWatcher;

import com.valmevan.app.utils.AppUtils;

class SearchTextWatcher implements TextWatcher {
    final CommListActivity activity;

    SearchTextWatcher(CommListActivity activity) {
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
        // A refresh happens only when the box becomes empty. With a keywordName, both name and id
        // are cleared. Otherwise a non-null keywordId, even "", is cleared and triggers a refresh.
        if (!AppUtils.isEmptyOrNull(activity.keywordName) && AppUtils.isEmptyOrNull(s.toString())) {
            activity.keywordName = "";
            activity.keywordId = "";
            activity.onRefresh();
        } else if (activity.keywordId != null && AppUtils.isEmptyOrNull(s.toString())) {
            activity.keywordId = "";
            activity.onRefresh();
        }
    }
}
