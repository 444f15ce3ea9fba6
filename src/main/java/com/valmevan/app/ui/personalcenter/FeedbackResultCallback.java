/*
 * Handles the reply to a feedback submission from UserfeedbackActivity. On success it logs the
 * reply, shows a toast, records event 115 with the activity's collector, hides the keyboard,
 * clears the opinion field and closes the screen. On error it runs the base handling, then shows
 * the message.
 */
package com.valmevan.app.ui.personalcenter;

import android.util.Log;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/**
 * Isolated anonymous callback for feedback submission.
 */
class FeedbackResultCallback extends NetCallbacks.NetCallback {
    final UserfeedbackActivity activity;

    FeedbackResultCallback(UserfeedbackActivity activity) {
        this.activity = activity;
    }

    public void onFeedbackSuccess(String message, boolean fromCache) {
        Log.d("wh", "json==" + message);
        AppUtils.showToast("反馈意见成功");
        activity.collectUtils.record(115);
        AppUtils.hideSoftInput(activity);
        activity.opinionEdit.setText("");
        activity.opinionEdit.setText("");
        activity.finish();
    }

    @Override
    public void onError(int flag, String msg) {
        super.onError(flag, msg);
        AppUtils.showToast(msg);
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The payload is cast to String; a reply of any other type throws ClassCastException.
        onFeedbackSuccess((String) data, fromCache);
    }
}
