/*
 * Keeps MyCouponActivity in step with the ViewPager by passing each newly selected page index to
 * showPage. Scroll events are ignored.
 */
package com.valmevan.app.ui.personalcenter;

import android.support.v4.view.ViewPager;

class CouponPageChangeListener implements ViewPager.OnPageChangeListener {
    
    final MyCouponActivity activity;
    
    CouponPageChangeListener(MyCouponActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    
    }
    
    @Override
    public void onPageSelected(int position) {
        // This fires on both swipes and programmatic page changes, so showPage must handle being
        // called for the page that is already showing.
        activity.showPage(position);
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    
    }
}
