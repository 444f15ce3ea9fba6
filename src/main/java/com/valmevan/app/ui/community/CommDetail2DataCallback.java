/*
 * Takes the community detail response for CommDetail2Activity and pours it into that activity. It
 * hides the loading view, stores each part of the response in activity fields, then asks the
 * activity to draw each section in turn. All three failure callbacks run the base handling and
 * then put the activity back into its loading state. A response that arrives after the activity is
 * destroyed is dropped. Any exception while filling the screen leaves it in the loading state,
 * with the title shown over a transparent toolbar.
 */
package com.valmevan.app.ui.community;

import android.graphics.Color;
import android.view.View;

import com.valmevan.app.community.CommunityDetail;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class CommDetail2DataCallback extends NetCallbacks.NetCallback {
    CommDetail2DataCallback(CommDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The cast assumes the reply is a CommunityDetail; any other type throws
        // ClassCastException here, outside the try block.
        handleDetailData((CommunityDetail) data, fromCache);
    }

    public void handleDetailData(CommunityDetail communityDetail, boolean fromCache) {
        if (!activity.destroyed) {
            try
            {
                activity.loadingLayout.setVisibility(View.GONE);
                activity.scrollView.setVisibility(View.VISIBLE);
                activity.setLoadingState(false);
                // If getCommunityInfo returns null, the getAddress call below throws and control
                // goes to the catch branch.
                activity.detail = communityDetail.getCommunityInfo();
                if (!AppUtils.isEmptyOrNull(activity.detail.getAddress()))
                {
                    // communityName is static, so the last loaded address is shared across
                    // instances; an empty address keeps the previous value.
                    CommDetail2Activity.communityName = activity.detail.getAddress();
                }
                activity.communityInfo = communityDetail.getMarketInfo();
                activity.recordTimeList = communityDetail.getCjrecord();
                activity.aroundInfo = communityDetail.getNeighbor();
                activity.buyBrokers = communityDetail.getBroker1();
                activity.rentBrokers = communityDetail.getBroker2();
                activity.buyAgentState = communityDetail.getBroker1Tag();
                activity.rentAgentState = communityDetail.getBroker2Tag();
                activity.initTabLayout(communityDetail);
                activity.showDealRecords(activity.recordTimeList);
                activity.showMarketQuotations(activity.communityInfo);
                activity.showAroundInfo(activity.aroundInfo);
                activity.updateBuyAgents(communityDetail);
                activity.updateRentAgents(communityDetail);
                communityDetail.getCjrecordTag();
                activity.longitude = activity.detail.getX();
                activity.latitude = activity.detail.getY();
                // Only the exact string 1 marks the community as followed; any other value leaves
                // the follow state as it was.
                if (!AppUtils.isEmptyOrNull(activity.detail.getFocusstate()) && "1".equals(activity.detail.getFocusstate()))
                {
                    activity.setConcerned(true);
                }
                if (!AppUtils.isEmptyOrNull(activity.detail.getImgurl()))
                {
                    activity.shareImageUrl = activity.detail.getImgurl();
                }
                // Share text is built only when address, price and sale area are all present. For
                // example, address A, price 50000 and area B give A,最新二手房均价 50000元/平, 位于B.
                if (!AppUtils.isEmptyOrNull(activity.detail.getAddress()) && !AppUtils.isEmptyOrNull(activity.detail.getPrice()) && !AppUtils.isEmptyOrNull(activity.detail.getSelladd()))
                {
                    activity.shareContent = (new StringBuilder()).append(activity.detail.getAddress()).append(",最新二手房均价 ").append(activity.detail.getPrice()).append("元/平, 位于").append(activity.detail.getSelladd()).toString();
                }
                activity.showDetail(activity.detail);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                // Setting loading back on and hiding the scroll content keeps a half-filled screen
                // out of view.
                activity.setLoadingState(true);
                activity.titleView.setVisibility(View.VISIBLE);
                activity.toolbar.setBackgroundColor(Color.parseColor("#00ffffff"));
                activity.scrollView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void noData(int flag)
    {
        // No data, server errors and network errors all end the same way.
        super.noData(flag);
        activity.setLoadingState(true);
    }

    @Override
    public void onError(int tag, String errMsg)
    {
        super.onError(tag, errMsg);
        activity.setLoadingState(true);
    }

    @Override
    public void onNetError(int flag)
    {
        super.onNetError(flag);
        activity.setLoadingState(true);
    }

    final CommDetail2Activity activity;
}
