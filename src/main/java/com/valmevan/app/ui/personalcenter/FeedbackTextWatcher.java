/*
 * Keeps UserfeedbackActivity's character counter in step with the feedback text: after each edit
 * it stores the text length in inputLength, picks a colour for charCountView and writes the count
 * as "n/500".
 */
package com.valmevan.app.ui.personalcenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valmevan.app.R;

class FeedbackTextWatcher implements TextWatcher {
    final UserfeedbackActivity feedbackActivity;

    FeedbackTextWatcher(UserfeedbackActivity activity) {
        this.feedbackActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // Empty text counts as 0 in the hint colour; otherwise the counter turns red only when the
        // length is exactly 500, so 499 shows the hint colour and 500 shows red.
        if (TextUtils.isEmpty(str)) {
            feedbackActivity.inputLength = 0;
            feedbackActivity.charCountView.setTextColor(feedbackActivity.activity.getResources().getColor(R.color.text_hint));
        } else {
            feedbackActivity.inputLength = str.length();
            if (str.length() == 500) {
                feedbackActivity.charCountView.setTextColor(feedbackActivity.activity.getResources().getColor(R.color.red));
            } else {
                feedbackActivity.charCountView.setTextColor(feedbackActivity.activity.getResources().getColor(R.color.text_hint));
            }
        }
        // Runs after either branch, so the label always matches inputLength; for example, 12
        // characters show "12/500".
        feedbackActivity.charCountView.setText(feedbackActivity.inputLength + "/500");
    }
}
