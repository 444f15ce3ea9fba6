/*
 * Runnable that calls MainActivity's onLoginCheck each time it runs and keeps no state of its own.
 */
package com.valmevan.app.ui;

/** 重新检查登录状态 */
class MainRefreshTask implements Runnable {

    final MainActivity activity;

    MainRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onLoginCheck();
        if (activity.pendingCount == 0) {
        }
    }
}
