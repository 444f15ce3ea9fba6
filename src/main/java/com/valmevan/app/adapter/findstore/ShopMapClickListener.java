/*
 * Map-button click handler that takes the item at the captured position and passes it to the
 * adapter's openShopMap.
 */
package com.valmevan.app.adapter.findstore;

import android.view.View;

class ShopMapClickListener implements View.OnClickListener {

	final FindStoreAdapter adapter;
	final int position;

	ShopMapClickListener(FindStoreAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openShopMap(adapter.items.get(position));
	}
}
