/*
 * Handles the house detail request for HouseDetail2Activity: onLoading shows the loading layout,
 * getData casts the result to CommunityOverview and fills the screen through the activity's build
 * and show methods, and onLoadFinish hides the loader. Errors, empty data and network failures all
 * switch the activity to its empty state. Most of the work writes straight into activity fields
 * such as houseDetail, cityId, communityId and inCart, which other listeners in this package read
 * later.
 */
package com.valmevan.app.ui.housingdetails;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.valmevan.app.community.model.CommunityOverview;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import org.xutils.common.util.LogUtil;

class HouseInfoCallback extends NetCallbacks.NetCallback {
    final HouseDetail2Activity activity;

    HouseInfoCallback(HouseDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean isFromCache) {
        showHouseDetail((CommunityOverview) result, isFromCache);
    }

    public void showHouseDetail(CommunityOverview bean, boolean isFromCace) {

        try {
            // A response that arrives after the activity was destroyed is dropped before any view
            // is touched.
            if (activity.destroyed) {
                return;
            }
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.GONE);

            activity.houseDetail = bean.getHouseinfo();
            activity.showEmptyState(false);
            //  判断是否有政府编码
            activity.governmentCode = activity.houseDetail.getGovernment_code();
            activity.governmentQr = activity.houseDetail.getGovernment_qr();
            // cityId is tested here before it is replaced from the response further down, so the
            // QR image shows only when the city id the activity already had is "2" and the
            // response carries a non-empty government QR.
            if (!"2".equals(activity.cityId)) {
                activity.qrCodeImage.setVisibility(View.GONE);
            } else {
                if (!AppUtils.isEmptyOrNull(activity.governmentQr)) {
                    activity.qrCodeImage.setVisibility(View.VISIBLE);

                } else {
                    activity.qrCodeImage.setVisibility(View.GONE);
                }
            }


            if (!(AppUtils.isEmptyOrNull(activity.houseDetail.getCommunityname()))) {
                activity.titleView.setText(activity.houseDetail.getCommunityname());
            }

            // Only a focus state of 1 marks the house as followed; any other value leaves the
            // current flag as it was rather than clearing it.
            if (activity.houseDetail.getFocusstate() == 1) {
                activity.setConcerned(true);
            }
            if (activity.houseDetail != null) {
                // The share content and card go to the banner, so they are built first.
                activity.buildShareContent(activity.houseDetail);
                activity.buildParamHouse(activity.houseDetail);
                // Banner, price and layout, info grid and 标签
                activity.showHouseHeader(activity.houseDetail);
                activity.showCharacteristics(activity.houseDetail);
            }
            activity.showLookRecordStats(bean);
            if (!AppUtils.isEmptyOrNull(activity.houseDetail.getCount())) {
                LogUtil.e("购物车数量:" + activity.houseDetail.getCount());
            }

            LogUtil.e("3种状态：" + activity.houseDetail.getInfostate());

            //出现看房icon和出现3种不同的状态
            if (AppUtils.isEmptyOrNull(activity.houseDetail.getInfostate())) {
                // With no info state the booking button follows the look state and inCart is taken
                // from the response, which the add-to-cart dialog later reads.
                activity.updateBookRoomButton(activity.houseDetail.isLookstate());
                activity.inCart = activity.houseDetail.isLookhousecart();

            } else {
                // Any info state hides the booking button and raises the broker button's weight to
                // 2, giving it a larger share of the row.
                activity.bookRoomButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams infoLayoutParams = (LinearLayout.LayoutParams) activity.brokerButton.getLayoutParams();
                infoLayoutParams.weight = 2;
                activity.brokerButton.setLayoutParams(infoLayoutParams);
            }

            // These values are read by CommunityItemClickListener when the community row is
            // tapped; from here on cityId holds the response value.
            activity.communityId = activity.houseDetail.getCommunityid();
            activity.communityName = activity.houseDetail.getCommunityname();


            activity.sqid = activity.houseDetail.getSqid();
            activity.cityId = activity.houseDetail.getCityid();
            //小区信息
            activity.showCommunityInfo(bean.getCommunity());
            //同小区在售、成交
            activity.showSaleList(bean.getCommunity());
            activity.showSoldList(bean.getCommunity());
            //区域配套
            activity.showPeripheryInfo(bean.getCommunityaround(), bean.getCommunity());
            // The tab layout is set up only after all sections are filled from the same bean.
            activity.initTabLayout(bean);

            // Posted rather than called directly so the scroll runs on a later turn of the UI
            // thread, after this method has finished changing the content.
            activity.scrollView.post(new ScrollToTopRunnable(this));
        } catch (Exception e) {
            // Any exception while filling the screen, such as a missing houseinfo, ends here: the
            // content is hidden, the title kept visible, the toolbar made fully transparent and
            // the empty state shown.
            e.printStackTrace();
            activity.scrollView.setVisibility(View.GONE);
            activity.titleView.setVisibility(View.VISIBLE);
            activity.toolbar.setBackgroundColor(Color.parseColor("#00ffffff"));
            activity.showEmptyState(true);
        }
    }

    @Override
    public void onError(int errorType, String failReason) {
        super.onError(errorType, failReason);
        activity.showEmptyState(true);
    }

    @Override
    public void noData(int errorType) {
        super.noData(errorType);
        activity.showEmptyState(true);
    }

    @Override
    public void onNetError(int errorType) {
        super.onNetError(errorType);
        activity.showEmptyState(true);
    }


    @Override
    public void onLoading() {
        super.onLoading();
        // Content stays hidden while loading; showHouseDetail makes it visible again once data
        // arrives.
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.scrollView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        // Only the loader is hidden here; whether content or the empty state shows is decided by
        // showHouseDetail or the error handlers.
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
