/*
 * Tracks the selected ViewPager page by writing each newly selected position into the fragment's
 * currentPage; the scroll callbacks do nothing.
 */
package com.valmevan.app.ui.agent;

import android.support.v4.view.ViewPager;

class DealPageChangeListener implements ViewPager.OnPageChangeListener {
    final AgentDetailDealFragment fragment;

    DealPageChangeListener(AgentDetailDealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
