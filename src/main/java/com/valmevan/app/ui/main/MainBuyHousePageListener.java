/*
 * Keeps the buy-house fragment's selectedHouse in step with the smart-select pager by looking up
 * the house at each newly selected position in the fragment's adapter. Scroll callbacks are
 * ignored.
 */
package com.valmevan.app.ui.main;

import android.support.v4.view.ViewPager;

class MainBuyHousePageListener implements ViewPager.OnPageChangeListener {

	final MainBuyHouseFragment fragment;

	MainBuyHousePageListener(MainBuyHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragment.selectedHouse = fragment.smartVPAdapter.getHouse(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
