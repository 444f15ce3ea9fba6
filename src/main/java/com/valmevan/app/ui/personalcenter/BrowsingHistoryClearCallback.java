/*
 * Handles the response to a request that clears the browsing history in BrowsingHistoryFragment.
 * The loading view is shown in onLoading and hidden in onLoadFinish. On success the fragment's
 * browseList is emptied, the emptied list is handed back to listAdapter and the empty layout is
 * shown. noData and onError only toast the server message, so the list stays as it was.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class BrowsingHistoryClearCallback extends NetCallbacks.NetCallback {
	final BrowsingHistoryFragment fragment;

	BrowsingHistoryClearCallback(BrowsingHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void getData(Object object, boolean fromCache) {
		String msg = (String) object;
		// 显示浏览记录为空
		showEmptyHistory(msg, fromCache);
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

	/**
	 * The server message and fromCache are unused, and noDataText is not updated.
	 */
	public void showEmptyHistory(String msg, boolean fromCache) {
		// 删除成功
		fragment.browseList.clear();
		fragment.listAdapter.setItems(fragment.browseList);
		fragment.emptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void noData(int resultCode, String msg) {
		super.noData(resultCode, msg);
		// 清空失败
		AppUtils.showToast(msg);
	}

	@Override
	public void onError(int resultCode, String msg) {
		super.onError(resultCode, msg);
		// 清空失败
		AppUtils.showToast(msg);
	}
}
