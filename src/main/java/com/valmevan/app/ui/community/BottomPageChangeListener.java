/*
 * Tracks which ViewPager page is selected by storing its index in
 * CommDetailBottomFragment.currentPage; scroll progress and scroll-state changes are ignored.
 */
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage changes only when a new page is selected, not while a drag is in progress.
        fragment.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
