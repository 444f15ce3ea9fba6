package com.valmevan.app.ui.community;

import android.support.v4.view.ViewPager;

/**
 * CommDetailBottomFragment — ViewPager page change listener.
 */
class BottomPageChangeListener implements ViewPager.OnPageChangeListener {

    private final CommDetailBottomFragment fragment;

    BottomPageChangeListener(CommDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Keeps currentPage in step with the selected page; the scroll callbacks are not needed
        // and stay empty.
        fragment.currentPage = arg0;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
