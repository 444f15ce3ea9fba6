/*
 * Receives location results for the home page. On success it hands the location to
 * MainPageLocationTask on the UI thread. On failure it sets the city label from App.getCityName,
 * called with a literal argument, and then stops locating.
 */
package com.valmevan.app.ui.main;

import com.baidu.location.BDLocation;
import com.valmevan.app.App;
import com.valmevan.app.utils.LocationHelper;

class MainPageLocationListener implements LocationHelper.LocationCallback {

	final MainPageFragment fragment;

	MainPageLocationListener(MainPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLocationSuccess(BDLocation bdLocation) {
		fragment.getActivity().runOnUiThread(new MainPageLocationTask(this, bdLocation));
	}

	@Override
	public void onLocationFailed(BDLocation bdLocation) {
		fragment.cityText.setText(App.getInstance().getCityName("北京"));
		LocationHelper.INSTANCE.stopLocation();
	}
}
