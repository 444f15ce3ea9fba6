/*
 * Posted by HouseInfoCallback after a detail response is shown; it smoothly scrolls the activity's
 * scroll view back to the top.
 */
package com.valmevan.app.ui.housingdetails;

class ScrollToTopRunnable implements Runnable {
    final HouseInfoCallback owner;

    ScrollToTopRunnable(HouseInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.scrollView.smoothScrollTo(0, 0);
    }
}
