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
        // A refresh happens only when the box becomes empty. With a keyword, both name and id
        // are cleared. Otherwise a non-null communitySearchId, even "", is cleared and triggers a refresh.
        if (!AppUtils.isEmptyOrNull(activity.keyword) && AppUtils.isEmptyOrNull(s.toString())) {
            activity.keyword = "";
            activity.communitySearchId = "";
            activity.onRefresh();
        } else if (activity.communitySearchId != null && AppUtils.isEmptyOrNull(s.toString())) {
            activity.communitySearchId = "";
            activity.onRefresh();
        }
    }
}
