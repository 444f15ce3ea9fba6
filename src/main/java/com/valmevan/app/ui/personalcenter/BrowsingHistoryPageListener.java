/*
 * Refreshes the matching page in the activity's pagerAdapter each time the ViewPager selects a new
 * position; scroll progress and scroll state changes are ignored.
 */
package com.valmevan.app.ui.personalcenter;

import android.support.v4.view.ViewPager;

class BrowsingHistoryPageListener implements ViewPager.OnPageChangeListener {
	final BrowsingHistoryActivity activity;

	BrowsingHistoryPageListener(BrowsingHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.pagerAdapter.refreshPage(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
