/*
 * Keeps the bottom fragment's currentTabIndex equal to the ViewPager page the user lands on;
 * scroll progress and scroll-state changes are ignored.
 */
package com.valmevan.app.ui.agent;

import android.support.v4.view.ViewPager;

class BottomPageChangeListener implements ViewPager.OnPageChangeListener {
    final AgentDetailBottomFragment fragment;

    BottomPageChangeListener(AgentDetailBottomFragment agentDetailBottomFragment) {
        this.fragment = agentDetailBottomFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Fires once per new page selection rather than on every scroll offset.
        this.fragment.currentTabIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
