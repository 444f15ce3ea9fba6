/*
 * Handles the home page's mask-data request. Success shows kzIcon, stores the mask URL and may
 * open the user activity page. Errors and empty results hide the icon, and show a toast only when
 * refresh is set.
 */
package com.valmevan.app.ui.main;

import android.view.View;

import com.valmevan.app.bean.MaskData;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.PrefsStore;

class MainPageDataCallback extends NetCallbacks.NetCallback {

	final MainPageFragment fragment;
	final boolean refresh;

	MainPageDataCallback(MainPageFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void getData(Object data, boolean fromCache) {
		updateBanner((MaskData) data, fromCache);
	}

	public void updateBanner(MaskData maskData, boolean fromCache) {
		fragment.kzIcon.setVisibility(View.VISIBLE);
		fragment.maskUrl = maskData.getUrl();
		// Without refresh, the stored flags gate the page: on a first run both flags are false, so
		// both get set and the page opens, and on later runs the method returns here. With refresh
		// both checks are skipped, and the page opens every time.
		if (PrefsStore.USER.getBoolean("isHasAct", false) && !refresh) {
			return;
		}

		PrefsStore.USER.setBoolean("isHasAct", true);
		if (PrefsStore.USER.getBoolean("isFirstShow", false) && !refresh) {
			return;
		}

		PrefsStore.USER.setBoolean("isFirstShow", true);
		fragment.clickCollect.collect(151);
		fragment.openUserActive();
	}

	@Override
	public void onNetError(int code) {
		if (refresh) {
			AppUtils.showToast("网络缓慢，请稍后再试");
		}

		fragment.kzIcon.setVisibility(View.GONE);
	}

	@Override
	public void onError(int code, String task) {
		if (refresh) {
			AppUtils.showToast("网络缓慢，请稍后再试");
		}

		fragment.kzIcon.setVisibility(View.GONE);
	}

	@Override
	public void noData(int code, String msg) {
		// For empty data the toast shows the msg passed in, rather than the fixed text used for
		// errors.
		super.noData(code);
		if (refresh) {
			AppUtils.showToast(msg);
		}

		fragment.kzIcon.setVisibility(View.GONE);
	}
}
