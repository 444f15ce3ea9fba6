/*
 * Keeps the contract input tabs in step with the ViewPager: selecting page 0 checks rb_tab_left
 * and page 1 checks rb_tab_right in the activity's tabGroup. Any other position and all scroll
 * callbacks change nothing.
 */
package com.valmevan.app.ui.personalcenter;

import android.support.v4.view.ViewPager;

import com.valmevan.app.R;

class ContractTabPageListener implements ViewPager.OnPageChangeListener {
	final ContractInputActivity activity;

	ContractTabPageListener(ContractInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			activity.tabGroup.check(R.id.rb_tab_left);
		} else if (position == 1) {
			activity.tabGroup.check(R.id.rb_tab_right);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
