/*
 * Phone-button click handler that dials the store number of the item at the captured position.
 */
package com.valmevan.app.adapter.findstore;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.utils.AppUtils;

class ShopPhoneClickListener implements View.OnClickListener {

	final FindStoreAdapter adapter;
	final int position;

	ShopPhoneClickListener(FindStoreAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String shopsTell = adapter.items.get(position).getShopstell();
		// A null or empty number falls back to a fixed number, so the button always starts a dial.
		if (TextUtils.isEmpty(shopsTell)) {
			AppUtils.dialPhone(adapter.context, "4000000000");
		} else {
			AppUtils.dialPhone(adapter.context, shopsTell);
		}
	}
}
