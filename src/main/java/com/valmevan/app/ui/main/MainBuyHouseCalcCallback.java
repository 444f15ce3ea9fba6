/*
 * Drives the buy-house tab's loading, error and content states from the result of a home-data
 * request, handing the fragment its HomeData and refreshing its UI. Every outcome clears the
 * fragment's visibleFlag. Every failure also sets needReload, then either hides the content or
 * shows the network-error view.
 */
package com.valmevan.app.ui.main;

import android.view.View;

import com.valmevan.app.bean.HomeData;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.Constants;

class MainBuyHouseCalcCallback extends NetCallbacks.NetCallback {

	final MainBuyHouseFragment fragment;

	MainBuyHouseCalcCallback(MainBuyHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void getData(Object data, boolean fromCache) {
		updateCalculator((HomeData) data, fromCache);
	}

	@Override
	public void onError(int code, String task) {
		fragment.visibleFlag = false;
		fragment.needReload = true;
		fragment.hideContent();
	}

	@Override
	public void noData(int code) {
		fragment.visibleFlag = false;
		fragment.needReload = true;
		fragment.hideContent();
	}

	@Override
	public void onNetError(int code) {
		fragment.visibleFlag = false;
		fragment.needReload = true;
		fragment.showNetError();
	}

	/**
	 * Content is shown before the UI refresh. A failing refreshUi is only logged, so visibleFlag
	 * is still cleared afterwards.
	 */
	public void updateCalculator(HomeData homeData, boolean fromCache) {
		fragment.showContent();
		fragment.homeData = homeData;
		// Also publishes the calculator address in a shared static.
		Constants.CALCULATOR_URL = homeData.getCalculator();

		try {
			fragment.refreshUi();
		} catch (Exception e) {
			e.printStackTrace();
		}

		fragment.visibleFlag = false;
	}

	@Override
	public void onLoading() {
		// Leaves the views alone until the scroll view exists.
		if (fragment.homeScrollView != null) {
			fragment.homeScrollView.setVisibility(View.GONE);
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
