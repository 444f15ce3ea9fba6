/*
 * Handles the keyboard search action on the community search box. A non-blank trimmed query is
 * saved to history with an empty id and type 0, and the same values are returned to the caller.
 * The method returns true only in that case. Other actions and blank input fall through to default
 * handling.
 */
package com.valmevan.app.ui.community;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valmevan.app.utils.AppUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final CommSearchActivity activity;

    SearchEditorActionListener(CommSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isSearchFromButton = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Trimming first means "  abc " is searched as "abc", and whitespace-only input is
            // ignored.
            if (!AppUtils.isEmptyOrNull(activity.searchEditText.getText().toString().trim())) {
                activity.saveHistory(activity.searchEditText.getText().toString().trim(), "", 0);
                activity.finishWithResult(activity.searchEditText.getText().toString().trim(), "", 0);
                isSearchFromButton = true;
            }
        }
        return isSearchFromButton;
    }
}
