/*
 * Receives the house detail response for the tenancy detail screen and writes it into that
 * activity. It binds the look record, community, surroundings, recommendations and tabs, reveals
 * the content, then stores the house info and derives the city, contact icon, title, follow state,
 * share data and detail sections from it. The error, no-data and network-error callbacks each run
 * the base handling, then switch the activity to its empty state.
 */
package com.valmevan.app.ui.tenancy;

import android.graphics.Color;
import android.view.View;

import com.valmevan.app.takelook.TakeLookRecord;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class HouseDetailCallback extends NetCallbacks.NetCallback {
    final TenancyDetail2Activity activity;

    HouseDetailCallback(TenancyDetail2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean isCache) {
        // The cast runs outside the try below, so a result of another type throws
        // ClassCastException here.
        fillHouseDetail((TakeLookRecord) result, isCache);
    }

    public void fillHouseDetail(TakeLookRecord sr, boolean isCache) {
        // Skips all work once the activity reports itself destroyed, so a response arriving after
        // that leaves the views alone.
        if (activity.destroyed)
            return;
        try {
            // 加入预览
            activity.bindLookRecord(sr);
            activity.bindCommunity(sr);
            activity.bindAround(sr);
            activity.bindRecommend(sr);
            activity.initTabs(sr);
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.houseDetail = sr.getHouseinfo();
            activity.mCityId = activity.houseDetail.getCityid();
            // The contact icon shows only when AppUtils.containsItem finds the house's city id
            // among the items in uid.
            if (AppUtils.containsItem(activity.uid, activity.houseDetail.getCityid())) {
                activity.contactImage.setVisibility(View.VISIBLE);
            } else {
                activity.contactImage.setVisibility(View.GONE);
            }
            activity.showEmptyState(false);
            if (!AppUtils.isEmptyOrNull(activity.houseDetail.getCommunityname()))
                activity.titleView.setText(activity.houseDetail.getCommunityname());

            // Only a focus state of 1 marks the house as followed; other values leave the follow
            // state as it was.
            if (activity.houseDetail.getFocusstate() == 1) {
                activity.setConcerned(true);
            }

            // 构建各项信息
            if (activity.houseDetail != null) {
                activity.buildShareBean(activity.houseDetail);
                activity.buildShareContent(activity.houseDetail);
            }
            // 查询小区信息
            activity.bindDetail(activity.houseDetail);
            activity.bindHouse(activity.houseDetail);
            
        } catch (Exception e) {
            // Any exception from the steps above, including a null house info, lands here: the
            // screen falls back to the empty state with a visible title, a fully transparent
            // toolbar and the scroll view hidden.
            e.printStackTrace();
            activity.showEmptyState(true);
            activity.titleView.setVisibility(View.VISIBLE);
            activity.toolbar.setBackgroundColor(Color.parseColor("#00ffffff"));
            activity.scrollView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onError(int errno, String errMsg) {
        super.onError(errno, errMsg);
        activity.showEmptyState(true);
    }
    
    @Override
    public void noData(int errno) {
        super.noData(errno);
        activity.showEmptyState(true);
    }

    @Override
    public void onNetError(int errno) {
        super.onNetError(errno);
        activity.showEmptyState(true);
    }
}
