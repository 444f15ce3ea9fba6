/*
 * Row click handler that looks up the item at the captured position in the adapter's list and
 * opens that store's map.
 */
package com.valmevan.app.adapter.findstore;

import android.view.View;

class ShopItemClickListener implements View.OnClickListener {

	final FindStoreAdapter adapter;
	final int position;

	ShopItemClickListener(FindStoreAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openShopMap(adapter.items.get(position));
	}
}
