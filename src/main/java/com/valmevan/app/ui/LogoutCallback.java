/*
 * Logout result handler. On success it posts a ShowToastRunnable through the activity's
 * runOnUiThread so the toast runs on the UI thread; errors and progress updates are ignored.
 */
package com.valmevan.app.ui;

import com.hyphenate.EMCallBack;

class LogoutCallback implements EMCallBack {

    final LoginStateReceiver loginStateReceiver;

    LogoutCallback(LoginStateReceiver loginStateReceiver) {
        this.loginStateReceiver = loginStateReceiver;
    }

    @Override
    public void onSuccess() {
        loginStateReceiver.activity.runOnUiThread(new ShowToastRunnable(this));
    }

    @Override
    public void onError(int code, final String error) {}

    @Override
    public void onProgress(int progress, String status) {}
}
