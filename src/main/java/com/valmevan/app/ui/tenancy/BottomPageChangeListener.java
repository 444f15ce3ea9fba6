/*
 * Page listener for the bottom ViewPager of TenancyDetailBottomFragment. Each page selection is
 * written into the fragment's currentPage field, and scroll events are ignored.
 */
package com.valmevan.app.ui.tenancy;

import android.support.v4.view.ViewPager;

/**
 * 分页监听器
 */
class BottomPageChangeListener implements ViewPager.OnPageChangeListener {

    final TenancyDetailBottomFragment fragment;

    BottomPageChangeListener(TenancyDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only a completed selection updates the field, so a drag that settles back on the same
        // page leaves it unchanged.
        fragment.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
