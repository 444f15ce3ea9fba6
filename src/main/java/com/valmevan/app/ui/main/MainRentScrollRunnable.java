/*
 * Applies the page transform to the smart pager's children after a data load. It is posted to the
 * pager, so it runs after the load handling has finished.
 */
package com.valmevan.app.ui.main;

class MainRentScrollRunnable implements Runnable {
    final MainRentSmartCallback callback;

    MainRentScrollRunnable(MainRentSmartCallback mainRentSmartCallback) {
        callback = mainRentSmartCallback;
    }

    @Override
    public void run() {
        // With two or more records, child 1 gets position 1.0. With one record, child 0 gets 0.1
        // and then 0.0, so the last state applied is 0.
        if (callback.fragment.smartAdapter.getCount() > 1) {
            callback.fragment.pageTransform.transformPage(callback.fragment.smartViewPager.getChildAt(1), 1.0f);
        } else {
            callback.fragment.pageTransform.transformPage(callback.fragment.smartViewPager.getChildAt(0), 0.1f);
            callback.fragment.pageTransform.transformPage(callback.fragment.smartViewPager.getChildAt(0), 0.0f);
        }
    }
}
