/*
 * Receives the Hyphenate chat SDK's login callbacks for a login screen. Progress shows the loading
 * indicator, success or error hides it, and any error code other than 200 produces a toast.
 */
package com.valmevan.app.ui.login;

import com.hyphenate.EMCallBack;

class ChatLoginCallback implements EMCallBack {

    final BaseLoginActivity activity;

    ChatLoginCallback(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.hideLoading();
    }

    @Override
    public void onProgress(int progress, String status) {
        activity.showLoading();
    }

    @Override
    public void onError(final int code, final String message) {
        activity.hideLoading();
        // The toast goes through runOnUiThread because this callback is not assumed to run on the
        // UI thread.
        if (200 != code)
            activity.runOnUiThread(new ChatErrorRunnable(this, message));
    }
}
