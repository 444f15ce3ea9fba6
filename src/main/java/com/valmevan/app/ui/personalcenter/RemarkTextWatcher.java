/*
 * Limits the remark field of AddRemarkActivity to 200 characters. The counter label shows the
 * length the pending edit will produce, and longer text is cut back after each edit, with a toast.
 */
package com.valmevan.app.ui.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.valmevan.app.utils.AppUtils;

class RemarkTextWatcher implements TextWatcher {
    final AddRemarkActivity activity;

    RemarkTextWatcher(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This is the length after the edit: old length, minus the count characters being
        // replaced, plus the after characters inserted. For example, 10 - 2 + 5 = 13 shows
        // "13/200".
        this.activity.remarkCountText.setText((s.length() - count + after) + "/200");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 199) {
            AppUtils.showToast("字数超标超标");
            s.delete(200, s.length());
        }
    }
}
