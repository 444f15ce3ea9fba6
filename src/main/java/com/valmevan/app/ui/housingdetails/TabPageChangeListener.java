/*
 * Tracks the bottom pager's selected tab and expands the host when the selected tab's title is the
 * community info title, collapsing it for any other tab.
 */
package com.valmevan.app.ui.housingdetails;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final HousingDetailBottomFragment fragment;

    TabPageChangeListener(HousingDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the host call, so tabIndex is current even if onExpand or onCollapse reads
        // it.
        fragment.tabIndex = position;
        // Matched by title text, so renaming that title changes which tab expands the host.
        if (fragment.titles.get(position).equals("小区信息")) {
            fragment.host.onExpand();
        } else {
            fragment.host.onCollapse();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
