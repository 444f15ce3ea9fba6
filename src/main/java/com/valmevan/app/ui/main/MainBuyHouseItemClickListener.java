/*
 * Turns taps on the buy-house function grid into navigation, matching each item by its displayed
 * name. The first four branches each record a click-statistics code (11 to 14) and then start
 * their screen, with the price entry gated by checkModuleAccess with flag 0x0100. The last entry
 * opens the more-menu dialog without recording a code.
 */
package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.adapter.main.MainPagerAdapter;
import com.valmevan.app.ui.agent.AgentListActivity;
import com.valmevan.app.ui.community.CommListActivity;
import com.valmevan.app.ui.housemap.FindHouseMapActivity;
import com.valmevan.app.ui.marketquotations.MarketQuotationsActivity;

class MainBuyHouseItemClickListener implements OnItemClickListener<MainPagerAdapter.TabItem> {

	final MainBuyHouseFragment fragment;

	MainBuyHouseItemClickListener(MainBuyHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(MainPagerAdapter.TabItem tabItem, View view) {
		String name = tabItem.getName();
		// Names not listed here do nothing.
		switch (name) {
			case "地图":
				fragment.clickCollect.collect(11);
				// FindHouseMapActivity receives houseType 1 as an int extra.
				fragment.startPageWithIntExtra(FindHouseMapActivity.class,
					"houseType", 1);
				break;
			case "小区":
				fragment.clickCollect.collect(12);
				fragment.startPageWithView(CommListActivity.class, null, view);
				break;
			case "房价":
				if (fragment.checkModuleAccess(0x0100, "市场行情")) {
					fragment.clickCollect.collect(13);
					fragment.startPageWithView(MarketQuotationsActivity.class, null, view);
				}
				break;
			case "经纪人":
				fragment.clickCollect.collect(14);
				// AgentListActivity receives pType 1.
				Bundle bundle = new Bundle();
				bundle.putInt("pType", 1);
				fragment.startPageWithView(AgentListActivity.class, bundle, view);
				break;
			case "更多":
				fragment.showMoreDialog();
				break;
		}
	}
}
