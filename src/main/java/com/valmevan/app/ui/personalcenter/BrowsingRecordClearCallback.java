/*
 * Handles the response to clearing all browsing records. On success houseList is emptied, the
 * emptied list is given to houseAdapter and the empty layout is shown. noData and onError only
 * toast the server message. The loading view is shown in onLoading and hidden in onLoadFinish
 * around the request.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class BrowsingRecordClearCallback extends NetCallbacks.NetCallback {
	final BrowsingHistoryFragment fragment;

	BrowsingRecordClearCallback(BrowsingHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void getData(Object object, boolean fromCache) {
		String msg = (String) object;
		// 清空记录
		clearBrowsingRecords(msg, fromCache);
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

	public void clearBrowsingRecords(String msg, boolean fromCache) {
		// 删除成功
		fragment.houseList.clear();
		fragment.houseAdapter.setItems(fragment.houseList);
		// Only the empty layout is shown here; noDataText and listView keep whatever state they
		// had.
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
