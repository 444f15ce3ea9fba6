/*
 * Starts a remote search when the keyboard's search action is pressed with non-blank text, and
 * consumes the action only then.
 */
package com.valmevan.app.ui.marketquotations;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valmevan.app.utils.AppUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final MaeketSearchHistoryActivity activity;


    SearchEditorActionListener(MaeketSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isEditorAction = false;
        // The text is trimmed before the emptiness check, so a box holding only spaces counts as
        // empty. Other actions, such as done, return false and get default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !AppUtils.isEmptyOrNull(activity.editText.getText().toString().trim())) {
            activity.searchRemote(activity.editText.getText().toString().trim());
            Log.d("bhc", "onEditorAction: " + activity.editText.getText().toString().trim());
            isEditorAction = true;
        }
        return isEditorAction;
    }

}
