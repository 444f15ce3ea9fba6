/*
 * Binds store rows for a list. Each bind fills in the name, distance and address, and attaches
 * three click listeners that carry the row position back to this adapter. A click on the whole row
 * or on the map button goes through openShopMap, and the phone button dials. The name's weight is
 * first forced to 1, then corrected by a posted EllipsisWeightRunnable once the layout is known.
 */
package com.valmevan.app.adapter.findstore;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.store.StoreListBean.StoreListItem;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.findstore.FindShopMapActivity;
import com.valmevan.app.utils.AppUtils;

import java.util.List;

public class FindStoreAdapter extends ListBaseAdapter<StoreListItem> {

	public FindStoreAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	protected View bindView(View view, int position) {
		if (view == null)
			view = inflater.inflate(R.layout.item_find_store, null);
		final TextView tvStoreName = ViewHolderUtils.findCachedView(view, R.id.tv_store_name);
		final TextView tvStoreDistance = ViewHolderUtils.findCachedView(view, R.id.tv_store_distance);
		final TextView tvStorePlace = ViewHolderUtils.findCachedView(view, R.id.tv_store_place);
		final ImageButton ibStoreMap = ViewHolderUtils.findCachedView(view, R.id.iv_store_map);
		final ImageButton ibStorePhone = ViewHolderUtils.findCachedView(view, R.id.iv_store_phone);
		final LinearLayout shopItem = ViewHolderUtils.findCachedView(view, R.id.ll_find_shop_content);
		//门店
		shopItem.setOnClickListener(new ShopItemClickListener(this, position));
		//地图
		ibStoreMap.setOnClickListener(new ShopMapClickListener(this, position));
		//电话
		ibStorePhone.setOnClickListener(new ShopPhoneClickListener(this, position));

		// A null or empty list skips filling the texts and leaves the inflated row's views as they
		// are.
		if (items != null && items.size() > 0) {
			bindShopItem(tvStoreName, tvStoreDistance, tvStorePlace, position);
		}
		return view;
	}

	/**
	 * 打开内置地图
	 */
	void openShopMap(StoreListItem storeListItem) {
		// A coordinate of 0 on either axis counts as missing and shows a failure toast instead of
		// opening the map; context must be a BaseActivity for the cast.
		if (storeListItem.getX() != 0 && storeListItem.getY() != 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("type", 2);
			bundle.putInt("FindStoreSearchType", 300);
			bundle.putSerializable("bean", storeListItem);
			((BaseActivity) context).openActivityForResultWithExtras(FindShopMapActivity.class, -1, bundle);
		} else {
			AppUtils.showToast("获取失败");
		}
	}

	private void bindShopItem(final TextView textView, TextView tvStoreDistance, TextView tvStorePlace, int position){
		textView.setText(items.get(position).getShopsname());
		final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
		// Weight 1 is applied before the post so the name is measured with it; the runnable then
		// keeps 1 only if the last line ends up ellipsized, else sets 0.
		lp.weight = 1;
		textView.setLayoutParams(lp);
		textView.post(new EllipsisWeightRunnable(this, textView, lp));
		tvStoreDistance.setText(items.get(position).getDistance());
		tvStorePlace.setText(items.get(position).getShopsaddress());
	}
}
