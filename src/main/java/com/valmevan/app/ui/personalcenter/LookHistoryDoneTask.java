/*
 * Runnable that, when run, sets the text of MyLookHistoryActivity's tvMyLookHistory to 完成.
 */
package com.valmevan.app.ui.personalcenter;

class LookHistoryDoneTask implements Runnable {

    final MyLookHistoryActivity activity;

    LookHistoryDoneTask(MyLookHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tvMyLookHistory.setText("完成");
    }
}
