/*
 * Keeps the rent fragment's selectedBean on the record of the smart pager's selected page, read
 * from the adapter by position. MainRentSmartCallback resets it to the first record on each load.
 */
package com.valmevan.app.ui.main;

import android.support.v4.view.ViewPager;

class MainRentPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainRentHouseFragment fragment;

    MainRentPageChangeListener(MainRentHouseFragment mainRentHouseFragment) {
        this.fragment = mainRentHouseFragment;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        this.fragment.selectedBean = this.fragment.smartAdapter.getRentHouse(position);
    }
}
