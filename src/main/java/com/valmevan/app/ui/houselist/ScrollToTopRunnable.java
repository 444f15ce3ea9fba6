/*
 * Scrolls the activity's scrollView to position (0, 0) each time it runs.
 */
package com.valmevan.app.ui.houselist;

class ScrollToTopRunnable implements Runnable {
    final HouseConditionActivity activity;

    ScrollToTopRunnable(HouseConditionActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.scrollView.scrollTo(0, 0);
    }
}
