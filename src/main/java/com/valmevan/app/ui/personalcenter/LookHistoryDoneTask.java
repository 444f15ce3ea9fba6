package com.valmevan.app.ui.personalcenter;

class LookHistoryDoneTask implements Runnable {

    final MyLookHistoryActivity activity;

    LookHistoryDoneTask(MyLookHistoryActivity mylookhistoryactivity) {
        activity = mylookhistoryactivity;
    }

    /**
     * Sets TextView text, so it must run on the main thread.
     */
    @Override
    public void run() {
        activity.tvMyLookHistory.setText("完成");
    }
}
