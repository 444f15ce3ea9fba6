/*
 * Runnable that calls the activity's getOfflineCount and catches any exception, printing its stack
 * trace instead of letting it reach the running thread.
 */
package com.valmevan.app.ui;

/** 获取离线数量，异常时只打印堆栈 */
class MainCheckTask implements Runnable {

    final MainActivity activity;

    MainCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.getOfflineCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
