/*
 * Fills BrowsingHistoryFragment's browse list from a HouseListData response and decides what to
 * show when the request fails or returns nothing. Each failure path other than noData first checks
 * listAdapter.getCount(). If items are already shown they stay and only a toast appears; otherwise
 * the empty layout is shown with a message in noDataText. noData instead wipes the list and the
 * adapter's selection and shows the empty text whatever was on screen before.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.history.HouseListData;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class BrowsingHistoryListCallback extends NetCallbacks.NetCallback {
	final BrowsingHistoryFragment fragment;

	BrowsingHistoryListCallback(BrowsingHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void getData(Object object, boolean fromCache) {
		HouseListData listData = (HouseListData) object;
		// 显示浏览记录
		showBrowsingHistory(listData, fromCache);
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

	public void showBrowsingHistory(HouseListData listData, boolean fromCache) {
		// 判断有无数据
		if (listData == null || listData.getList() == null
				|| listData.getList().size() <= 0) {
			// A null response, a null list and a list of size 0 all land here; with 5 items
			// already on screen the user just gets a toast and keeps them.
			if (fragment.listAdapter.getCount() > 0) {
				AppUtils.showToast("数据暂无");
			} else {
				fragment.emptyLayout.setVisibility(View.VISIBLE);
				fragment.noDataText.setText("您暂时没有浏览记录");
			}
			return;
		}

		// 获取数据成功
		fragment.emptyLayout.setVisibility(View.GONE);
		// Replaces the list rather than appending to it; the list has no more pages.
		fragment.browseList.clear();
		fragment.browseList.addAll(listData.getList());
		fragment.listAdapter.setItems(fragment.browseList);
	}

	@Override
	public void onNetError(int msgId) {
		super.onNetError(msgId);
		// 接收网络异常, 获取数据没有成功
		if (fragment.listAdapter.getCount() > 0) {
			AppUtils.showToast("数据暂无");
		} else {
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			// The no-network text is a string resource looked up through the fragment's activity.
			fragment.noDataText.setText(ResourceUtils.getString(
					fragment.getActivity(), R.string.no_net_try_again));
		}
	}

	@Override
	public void onError(int resultCode, String msg) {
		super.onError(resultCode, msg);
		// 接收后台返回异常
		if (fragment.listAdapter.getCount() > 0) {
			AppUtils.showToast("数据暂无");
		} else {
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			fragment.noDataText.setText(msg);
		}
	}

	@Override
	public void noData(int resultCode, String msg) {
		super.noData(resultCode, msg);
		// 后台没有数据
		fragment.browseList.clear();
		fragment.listAdapter.clearSelection();
		fragment.listAdapter.setItems(fragment.browseList);
		fragment.emptyLayout.setVisibility(View.VISIBLE);
		fragment.noDataText.setText("您暂时没有浏览记录");
	}
}
