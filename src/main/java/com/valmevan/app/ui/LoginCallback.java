package com.valmevan.app.ui;

import com.hyphenate.EMCallBack;

/**
 * Logout result: success shows a toast on the UI thread, while errors and progress are ignored.
 */
class LoginCallback implements EMCallBack {

    final LoginStateReceiver loginStateReceiver;

    LoginCallback(LoginStateReceiver loginStateReceiver) {
        this.loginStateReceiver = loginStateReceiver;
    }

    @Override
    public void onSuccess() {
        loginStateReceiver.activity.runOnUiThread(new ShowToastRunnable(this));
    }

    @Override
    public void onError(int i, final String s) {}

    @Override
    public void onProgress(int i, String s) {}
}
