/*
 * Routes taps on the owner tab's two functions to OwnerSellingActivity, matched by item name. A
 * logged-in user gets a click statistic and that screen, with Flag 2 for the first entry and Flag
 * 1 for the second. Otherwise the login screen opens for a result, and each entry uses its own
 * request code.
 */
package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.adapter.main.MainPagerAdapter;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.owner.OwnerSellingActivity;

class MainOwnerItemClickListener implements OnItemClickListener<MainPagerAdapter.TabItem> {

	final MainOwnerFragment fragment;

	MainOwnerItemClickListener(MainOwnerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(MainPagerAdapter.TabItem tabItem, View view) {
		Bundle bundle;
		switch (tabItem.getName()) {
			case "卖房":
				if (fragment.isLoggedIn()) {
					fragment.collectUtills.collect(88);
					bundle = new Bundle();
					bundle.putInt("Flag", 2);
					fragment.startPageWithView(OwnerSellingActivity.class, bundle, view);
					// Breaking inside the if skips the login fallback below.
					break;
				}
				fragment.startPageForResultCode(LoginActivity.class, 2301);
				break;
			case "出租":
				if (fragment.isLoggedIn()) {
					fragment.collectUtills.collect(93);
					bundle = new Bundle();
					bundle.putInt("Flag", 1);
					fragment.startPageWithView(OwnerSellingActivity.class, bundle, view);
					break;
				}
				fragment.startPageForResultCode(LoginActivity.class, 2401);
				break;
		}
	}
}
