/*
 * Moves the owner tab between loading, error and content states from the result of a home-data
 * request. Success stores the HomeData on the fragment and binds it. Errors and empty results hide
 * the sections, and a network error shows the error view. Every outcome clears firstLoad, and
 * failures also set needsRefresh.
 */
package com.valmevan.app.ui.main;

import android.view.View;

import com.valmevan.app.bean.HomeData;
import com.valmevan.app.net.NetCallbacks;

class MainOwnerDataCallback extends NetCallbacks.NetCallback {

	final MainOwnerFragment fragment;

	MainOwnerDataCallback(MainOwnerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void getData(Object data, boolean fromCache) {
		updateOwnerData((HomeData) data, fromCache);
	}

	@Override
	public void onError(int code, String task) {
		fragment.hideSections();
		fragment.firstLoad = false;
		fragment.needsRefresh = true;
	}

	@Override
	public void noData(int code) {
		fragment.hideSections();
		fragment.firstLoad = false;
		fragment.needsRefresh = true;
	}

	@Override
	public void onNetError(int code) {
		fragment.showNetError();
		fragment.firstLoad = false;
		fragment.needsRefresh = true;
	}

	public void updateOwnerData(HomeData data, boolean fromCache) {
		// Any exception while showing or binding is only logged, so firstLoad is still cleared.
		try {
			fragment.showContent();
			fragment.homeData = data;
			fragment.bindHomeData();
		} catch (Exception e) {
			e.printStackTrace();
		}

		fragment.firstLoad = false;
	}

	@Override
	public void onLoading() {
		// Skips the view changes until the scroll view exists.
		if (fragment.scrollView != null) {
			fragment.scrollView.setVisibility(View.GONE);
			fragment.netErrorLayout.setVisibility(View.GONE);
			fragment.loadingView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadFinish() {
		if (fragment.loadingView != null) {
			fragment.loadingView.setVisibility(View.GONE);
		}
	}
}
