/*
 * Refreshes the fragment for a page of MyConcernActivity's ViewPager each time that page becomes
 * selected. Scroll progress and scroll state are ignored.
 */
package com.valmevan.app.ui.personalcenter;

import android.support.v4.view.ViewPager;

class MyConcernPageChangeListener implements ViewPager.OnPageChangeListener{
    
    final MyConcernActivity activity;
    
    MyConcernPageChangeListener(MyConcernActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every selection reaches the pager adapter, including returns to an already loaded page,
        // so refreshFragment decides whether to reload.
        activity.pagerAdapter.refreshFragment(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
