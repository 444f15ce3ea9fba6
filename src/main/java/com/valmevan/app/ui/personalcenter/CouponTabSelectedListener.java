/*
 * Records a usage event for each coupon tab the user selects (202, 203 or 204 for tabs 0 to 2).
 * Selecting tab 1 also requests coupons again. Reselecting or unselecting a tab does nothing.
 */
package com.valmevan.app.ui.personalcenter;

import android.support.design.widget.TabLayout;

class CouponTabSelectedListener implements TabLayout.OnTabSelectedListener {
    
    final MyCouponActivity activity;
    
    CouponTabSelectedListener(MyCouponActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            activity.collectUtils.recordEvent(202);
        } else if (tab.getPosition() == 1) {
            activity.collectUtils.recordEvent(203);
            // Only tab 1 triggers a network request, so it reloads every time it becomes selected.
            // Positions beyond 2 are ignored.
            activity.requestCoupons();
        } else if (tab.getPosition() == 2) {
            activity.collectUtils.recordEvent(204);
        }
    }
    
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    
    }
    
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    
    }
    
}
