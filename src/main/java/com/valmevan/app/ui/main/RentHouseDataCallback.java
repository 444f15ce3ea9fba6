/*
 * Drives MainRentHouseFragment's home content from the network. While loading, the scroll view and
 * error layout are hidden behind the spinner. A data reply stores homeData and redraws. Failures
 * hide the sections or show the network error, clear firstLoad and set needRefresh so the fragment
 * can reload later.
 */
package com.valmevan.app.ui.main;

import android.view.View;

import com.valmevan.app.bean.HomeData;
import com.valmevan.app.net.NetCallback;

class RentHouseDataCallback extends NetCallback {
    final MainRentHouseFragment fragment;
 
  RentHouseDataCallback(MainRentHouseFragment fragment) {
         this.fragment = fragment;
 }
        @Override
        public void getData(Object data, boolean fromCache) {
            HomeData homeData = (HomeData) data;
            this.handleData(homeData, fromCache);
        }

    public void handleData(HomeData homeData, boolean fromCache) {
        // homeData is set before refreshContent runs. An exception while drawing is printed and
        // leaves firstLoad true, so the next load still counts as the first.
        fragment.showContent();
        fragment.homeData = homeData;
        try {
            fragment.refreshContent();
            fragment.firstLoad = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

        @Override
        public void onError(int error, String msg) {
            fragment.hideAllSections();
            fragment.firstLoad = false;
            fragment.needRefresh = true;
        }

        @Override
        public void noData(int error) {
            fragment.hideAllSections();
            fragment.firstLoad = false;
            fragment.needRefresh = true;
        }

        @Override
        public void onNetError(int error) {
            fragment.showNetError();
            fragment.firstLoad = false;
            fragment.needRefresh = true;
        }

        @Override
        public void onLoadFinish() {
            // The loading view may not exist yet, so it is hidden only when present.
            if (null != fragment.loadingView)
            fragment.loadingView.setVisibility(View.GONE);

        }

        @Override
        public void onLoading() {
            // homeScrollView serves as the check that the views exist; netErrorLayout and
            // loadingView are used alongside it without their own null checks.
            if (null != fragment.homeScrollView) {
                fragment.homeScrollView.setVisibility(View.GONE);
                fragment.netErrorLayout.setVisibility(View.GONE);
                fragment.loadingView.setVisibility(View.VISIBLE);
            }
        }
    }
