/*
 * On a config response, refreshes every page in the fragment's pager. The payload itself is not
 * read, and errors are ignored.
 */
package com.valmevan.app.ui.main;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.ui.BaseFragment;

class MainPageConfigCallback extends NetCallbacks.NetCallback<Object> {
    final MainPageFragment fragment;

    MainPageConfigCallback(MainPageFragment mainPageFragment) {
        this.fragment = mainPageFragment;
    }

    public void getData(Object config, boolean isCache) {
        if (this.fragment.pagerAdapter != null) {
            // Each page must be a BaseMainPageFragment, because it is cast before onRefresh is
            // called.
            for (BaseFragment page : fragment.pagerAdapter.getFragments()) {
                ((BaseMainPageFragment) page).onRefresh();
            }
        }
    }

    public void onError(int errorCode, String errorMsg) {
    }
}
