/*
 * Adapter for the buy-house top function row. Every position uses the item_main_top_function
 * layout, and each TabItem fills its cell's image from its resource and its text from its name.
 */
package com.valmevan.app.ui.main;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.main.MainPagerAdapter;

import java.util.List;

class MainBuyHouseTopAdapter extends UniversalAdapter<MainPagerAdapter.TabItem> {

	final MainBuyHouseFragment fragment;

	MainBuyHouseTopAdapter(MainBuyHouseFragment fragment, List list, Context context) {
		super(list, context);
		this.fragment = fragment;
	}

	@Override
	public int getLayoutId(int position) {
		return R.layout.item_main_top_function;
	}

	@Override
	public void convert(UniversalVH vh, MainPagerAdapter.TabItem tabItem, int position) {
		vh.setImageResource(R.id.iv_img, tabItem.getRes());
		vh.setText(R.id.tv_content, tabItem.getName());
	}
}
