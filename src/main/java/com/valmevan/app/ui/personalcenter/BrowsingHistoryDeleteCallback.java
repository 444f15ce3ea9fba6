/*
 * Handles the response to deleting one browsing-history entry. On success the entry given at
 * construction is removed from the fragment's browseList. On failure the server message is toasted
 * and the list is left untouched. onLoading and onLoadFinish toggle the fragment's loading view
 * around the request.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.model.history.HouseListData;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class BrowsingHistoryDeleteCallback extends NetCallbacks.NetCallback {
	final BrowsingHistoryFragment fragment;
	/**
	 * The entry to drop on success; removeHistoryItem casts it to HouseListData.HouseItem, so any
	 * other type fails there.
	 */
	final Object data;

	BrowsingHistoryDeleteCallback(BrowsingHistoryFragment fragment, Object data) {
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void getData(Object object, boolean fromCache) {
		String msg = (String) object;
		// 删除单条记录
		removeHistoryItem(msg, fromCache);
	}

	@Override
	public void onLoading() {
		super.onLoading();
		// 加载等待
		fragment.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadFinish() {
		super.onLoadFinish();
		// 加载等待结束
		fragment.loadingView.setVisibility(View.GONE);
	}

	public void removeHistoryItem(String msg, boolean fromCache) {
		// 删除成功
		HouseListData.HouseItem items = (HouseListData.HouseItem) data;
		fragment.browseList.remove(items);
		fragment.listAdapter.setItems(fragment.browseList);
	}

	@Override
	public void noData(int resultCode, String msg) {
		super.noData(resultCode, msg);
		// 删除失败
		AppUtils.showToast(msg);
	}

	@Override
	public void onError(int resultCode, String msg) {
		super.onError(resultCode, msg);
		// 删除失败
		AppUtils.showToast(msg);
	}
}
