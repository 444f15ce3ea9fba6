package com.valmevan.app.ui;

import com.valmevan.app.utils.AppUtils;

/**
 * Posted to the UI thread by LogoutCallback after logout succeeds.
 */
class ShowToastRunnable implements Runnable {
    final LogoutCallback callback;

    ShowToastRunnable(LogoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppUtils.showToast("  startActivity(new Intent(MainActivity.this, LoginActivity.class));");
    }
}
