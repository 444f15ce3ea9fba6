/*
 * Loads the smart rent recommendations into the fragment's pager. Each record is flagged as saved
 * on the server, the adapter is created on the first load and refilled later, and the first record
 * becomes selectedBean. While loading, a progress view replaces the pager. Network, no-data and
 * server errors reset the adapter through the fragment.
 */
package com.valmevan.app.ui.main;

import android.view.View;

import com.valmevan.app.adapter.main.SmartVPRentAdapter;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

class MainRentSmartCallback extends NetCallbacks.NetCallback<ArrayList<RentSearchHistory>> {
    final MainRentHouseFragment fragment;

    MainRentSmartCallback(MainRentHouseFragment mainRentHouseFragment) {
        this.fragment = mainRentHouseFragment;
    }

    public void getData(ArrayList<RentSearchHistory> arrayList, boolean isCache) {
        handleSmartResult(arrayList, isCache);
    }

    public void handleSmartResult(ArrayList<RentSearchHistory> arrayList, boolean isCache) {
        // Two or more records keep 3 pages off screen and one record keeps 0; an empty list leaves
        // the limit as it was.
        if (arrayList.size() >= 2) {
            fragment.smartViewPager.setOffscreenPageLimit(3);
        } else if (arrayList.size() == 1) {
            fragment.smartViewPager.setOffscreenPageLimit(0);
        }
        for (RentSearchHistory searchHistory : arrayList) {
            searchHistory.setSaveServer(true);
        }
        // The adapter is built once, with type 2; later loads only swap its list.
        if (fragment.smartViewPager.getAdapter() == null) {
            fragment.smartAdapter = new SmartVPRentAdapter(arrayList, fragment.getActivity(), 2);
            // A uid of -1 turns the recommend entry on and any other uid turns it off, the same on
            // both paths.
            if (fragment.getUserSession().getUid() == -1) {
                fragment.smartAdapter.setShowRecommend(true);
            } else {
                fragment.smartAdapter.setShowRecommend(false);
            }
            fragment.smartViewPager.setAdapter(fragment.smartAdapter);
            fragment.smartViewPager.setCurrentItem(0);
        } else {
            if (fragment.getUserSession().getUid() == -1) {
                fragment.smartAdapter.setShowRecommend(true);
            } else {
                fragment.smartAdapter.setShowRecommend(false);
            }
            fragment.smartAdapter.setRentList(arrayList);
        }
        fragment.smartViewPager.setCurrentItem(0);
        // The transform is queued after the current item has been reset to 0.
        fragment.smartViewPager.post(new MainRentScrollRunnable(this));
        // This needs at least one record in the list.
        fragment.selectedBean = arrayList.get(0);
    }

    @Override
    public void onNetError(int errorCode) {
        fragment.resetSmartAdapter();
    }

    @Override
    public void noData(int errorCode) {
        fragment.resetSmartAdapter();
    }

    @Override
    public void onError(int errno, String msg) {
        org.xutils.common.util.LogUtil.v("智能选房服务器异常");
        fragment.resetSmartAdapter();
    }

    @Override
    public void onLoading() {
        fragment.smartViewPager.setVisibility(View.GONE);
        fragment.smartLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinish() {
        fragment.smartViewPager.setVisibility(View.VISIBLE);
        fragment.smartLoadingView.setVisibility(View.GONE);
    }
}
