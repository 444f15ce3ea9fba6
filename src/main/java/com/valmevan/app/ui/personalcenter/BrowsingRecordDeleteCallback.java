/*
 * Handles the response to deleting one browsing record. On success the record given at
 * construction is removed from houseList and the list is redrawn through houseAdapter. On failure
 * the server message is toasted and the list is left as it was. onLoading and onLoadFinish toggle
 * the loading view around the request.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.push.payload.CommunityFavorites;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class BrowsingRecordDeleteCallback extends NetCallbacks.NetCallback {
	final BrowsingHistoryFragment fragment;
	final Object data;

	BrowsingRecordDeleteCallback(BrowsingHistoryFragment fragment, Object data) {
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void getData(Object object, boolean fromCache) {
		String msg = (String) object;
		// 删除单条记录
		removeRecordItem(msg, fromCache);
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

	public void removeRecordItem(String msg, boolean fromCache) {
		// 删除成功
		CommunityFavorites.CommunityBean items = (CommunityFavorites.CommunityBean) data;
		// List.remove(Object) matches by equals, so if no element equals data nothing is removed
		// and the list is redrawn unchanged; data must be a CommunityFavorites.CommunityBean or
		// the cast above fails.
		fragment.houseList.remove(items);
		fragment.listView.setVisibility(View.VISIBLE);
		fragment.houseAdapter.setItems(fragment.houseList);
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
