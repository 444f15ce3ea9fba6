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
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Only the selected index is kept, in fragment.currentPage. Scroll offsets and scroll state
     * are ignored.
     */
    @Override
    public void onPageSelected(int i) {
        fragment.currentPage = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
