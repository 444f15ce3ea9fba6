package com.valmevan.app.ui.main;

import android.support.v4.view.ViewPager;

/**
 * Keeps selectedBean pointing at the entry on the visible page.
 */
class MainRentPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainRentHouseFragment fragment;

    MainRentPageChangeListener(MainRentHouseFragment mainRentHouseFragment) {
        this.fragment = mainRentHouseFragment;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float v, int i2) {
    }

    public void onPageSelected(int i) {
        this.fragment.selectedBean = this.fragment.smartAdapter.getRentHouse(i);
    }
}
