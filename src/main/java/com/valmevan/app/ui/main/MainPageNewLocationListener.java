/*
 * Handles location results for the new main page. A fix goes to a runnable on the fragment's UI
 * thread, while a failure sets the default city name directly and stops location.
 */
package com.valmevan.app.ui.main;

import com.baidu.location.BDLocation;
import com.valmevan.app.App;
import com.valmevan.app.utils.LocationHelper;

class MainPageNewLocationListener implements LocationHelper.LocationCallback {
    final MainPageFragmentNew fragment;

    MainPageNewLocationListener(MainPageFragmentNew mainPageFragmentNew) {
        this.fragment = mainPageFragmentNew;
    }

    @Override
    public void onLocationSuccess(BDLocation bdLocation) {
        // The fragment must still have an activity when the fix arrives, since the hop goes
        // through getActivity().
        this.fragment.getActivity().runOnUiThread(new MainPageNewLocationTask(this, bdLocation));
    }

    @Override
    public void onLocationFailed(BDLocation bdLocation) {
        this.fragment.cityTextView.setText(App.getInstance().getCityName("北京"));
        LocationHelper.INSTANCE.stopLocation();
    }
}
