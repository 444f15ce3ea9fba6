/*
 * Keeps the smart card tab radio group in step with the pager. Page 0 checks the second-hand tab
 * and page 1 the rent tab.
 */
package com.valmevan.app.ui.houselist;

import android.support.v4.view.ViewPager;

import com.valmevan.app.R;

class SmartCardPageChangeListener implements ViewPager.OnPageChangeListener {
    final SmartCardHistoryListActivity activity;

    SmartCardPageChangeListener(SmartCardHistoryListActivity activity) {
        this.activity = activity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // Any position other than 0 or 1 leaves the checked tab unchanged.
        if (position == 0) {
            this.activity.tabRadioGroup.check(R.id.rb_second_smartcard_list);
        } else if (position == 1) {
            this.activity.tabRadioGroup.check(R.id.rb_rent_smartcard_list);
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
}
