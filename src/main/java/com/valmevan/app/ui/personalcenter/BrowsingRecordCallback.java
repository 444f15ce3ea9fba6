/*
 * Loads browsing records from a CommunityFavorites response into BrowsingHistoryFragment's
 * houseList and houseAdapter. Failures are handled in the same way as in the history list
 * callback. Unlike that path, this one also toggles listView: showBrowsingRecords makes it visible
 * first, while network errors, server errors and noData hide it whenever the empty layout is
 * shown. A failure with items already in houseAdapter only toasts, so the loaded list survives a
 * bad refresh.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.push.payload.CommunityFavorites;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class BrowsingRecordCallback extends NetCallbacks.NetCallback {
	final BrowsingHistoryFragment fragment;

	BrowsingRecordCallback(BrowsingHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void getData(Object object, boolean fromCache) {
		CommunityFavorites responseData = (CommunityFavorites) object;
		// 显示浏览记录
		showBrowsingRecords(responseData, fromCache);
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

	public void showBrowsingRecords(CommunityFavorites responseData,
									boolean fromCache) {
		// Made visible before the checks, so a list hidden by an earlier failure reappears even
		// when this response is empty.
		fragment.listView.setVisibility(View.VISIBLE);
		// 判断有无数据
		if (responseData == null || responseData.getList() == null
				|| responseData.getList().size() <= 0) {
			// With 3 items already shown, an empty response only toasts and keeps them; with 0
			// items the empty layout and its text appear.
			if (fragment.houseAdapter.getCount() > 0) {
				AppUtils.showToast("数据暂无");
			} else {
				fragment.emptyLayout.setVisibility(View.VISIBLE);
				fragment.noDataText.setText("您暂时没有浏览记录");

			}
			return;
		}

		// 获取数据成功
		fragment.emptyLayout.setVisibility(View.GONE);
		// Replaces the list rather than appending to it; there are no more pages.
		fragment.houseList.clear();
		fragment.houseList.addAll(responseData.getList());
		fragment.houseAdapter.setItems(fragment.houseList);
	}

	@Override
	public void onNetError(int msgId) {
		super.onNetError(msgId);
		// 接收网络异常, 获取数据没有成功
		if (fragment.houseAdapter.getCount() > 0) {
			AppUtils.showToast("数据暂无");
		} else {
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
			fragment.noDataText.setText(ResourceUtils.getString(
					fragment.getActivity(), R.string.no_net_try_again));
		}
	}

	@Override
	public void onError(int resultCode, String msg) {
		super.onError(resultCode, msg);
		// 接收后台返回异常
		if (fragment.houseAdapter.getCount() > 0) {
			AppUtils.showToast("数据暂无");
		} else {
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
			fragment.noDataText.setText(msg);
		}
	}

	@Override
	public void noData(int resultCode, String msg) {
		super.noData(resultCode, msg);
		// 后台没有数据
		fragment.houseList.clear();
		// The selection is cleared together with the data before the emptied list is set on the
		// adapter.
		fragment.houseAdapter.clearSelection();
		fragment.houseAdapter.setItems(fragment.houseList);
		fragment.emptyLayout.setVisibility(View.VISIBLE);
		fragment.listView.setVisibility(View.GONE);
		fragment.noDataText.setText("您暂时没有浏览记录");
	}
}
