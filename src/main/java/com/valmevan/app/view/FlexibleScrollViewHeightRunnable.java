/*
 * Records the target view's current height on the scroll view; getHeight is 0 until layout has
 * run, so the value is only meaningful after that.
 */
package com.valmevan.app.view;

class FlexibleScrollViewHeightRunnable implements Runnable {

    final FlexibleScrollView scrollView;

    FlexibleScrollViewHeightRunnable(FlexibleScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.originalHeight = scrollView.targetView.getHeight();
    }

}
