package com.valmevan.app.ui.housingdetails;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.valmevan.app.community.model.CommunityOverview;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import org.xutils.common.util.LogUtil;

/**
 * Fills the house detail page from the overview response and drives the loading state through the
 * request lifecycle.
 */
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
            // A response that arrives after the activity is destroyed is dropped before any view
            // is touched.
            if (activity.destroyed) {
                return;
            }
            HouseDetail2Activity.bindOverview(activity, bean);
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.GONE);

            // A null houseinfo fails on the lines below and falls into the catch block.
            activity.houseInfo = bean.getHouseinfo();
            HouseDetail2Activity.setLoadingState(activity, false);
            //  判断是否有政府编码
            activity.governmentCode = activity.houseInfo.getGovernment_code();
            activity.governmentQr = activity.houseInfo.getGovernment_qr();
            // The QR view shows only when cityId is "2" and a QR value is present. This check uses
            // the cityId from before it is overwritten further down.
            if (!"2".equals(activity.cityId)) {
                activity.governmentQrView.setVisibility(View.GONE);
            } else {
                if (!AppUtils.isEmptyOrNull(activity.governmentQr)) {
                    activity.governmentQrView.setVisibility(View.VISIBLE);

                } else {
                    activity.governmentQrView.setVisibility(View.GONE);
                }
            }


            if (!(AppUtils.isEmptyOrNull(activity.houseInfo.getCommunityname()))) {
                activity.communityNameView.setText(activity.houseInfo.getCommunityname());
            }

            // Only focusstate 1 marks the house as followed; other values leave the current state
            // unchanged.
            if (activity.houseInfo.getFocusstate() == 1) {
                activity.setConcerned(true);
            }
            if (activity.houseInfo != null) {
                HouseDetail2Activity.showHouseInfo(activity, activity.houseInfo);
                // 标签
                HouseDetail2Activity.showHouseTags(activity, activity.houseInfo);
                HouseDetail2Activity.showHouseInfo(activity, activity.houseInfo);

            }
            if (!AppUtils.isEmptyOrNull(activity.houseInfo.getCount())) {
                LogUtil.e("购物车数量:" + activity.cartCount);
            }

            LogUtil.e("3种状态：" + activity.houseInfo.getInfostate());

            //出现看房icon和出现3种不同的状态
            if (AppUtils.isEmptyOrNull(activity.houseInfo.getInfostate())) {
                HouseDetail2Activity.updateLookState(activity, activity.houseInfo.isLookstate());
                activity.inCart = activity.houseInfo.isLookhousecart();

            } else {
                activity.infoStateView.setVisibility(View.GONE);
                LinearLayout.LayoutParams infoLayoutParams = (LinearLayout.LayoutParams) activity.infoLayout.getLayoutParams();
                infoLayoutParams.weight = 2;
                activity.infoLayout.setLayoutParams(infoLayoutParams);
            }

            // These fields are later read by other handlers, for example
            // CommunityItemClickListener.
            activity.communityId = activity.houseInfo.getCommunityid();
            activity.communityName = activity.houseInfo.getCommunityname();


            activity.sqId = activity.houseInfo.getSqid();
            // Replaces the launch cityId with the server's value, after the QR check above has
            // already used the old one.
            activity.cityId = activity.houseInfo.getCityid();
            //价格信息
            HouseDetail2Activity.showPriceInfo(activity, activity.houseInfo);
            HouseDetail2Activity.showSaleInfo(activity, activity.houseInfo);
            //小区信息
            HouseDetail2Activity.showCommunity(activity, bean.getCommunity());
            //小区详情
            HouseDetail2Activity.showCommunityDetail(activity, bean.getCommunity());
            //小区走势图
            HouseDetail2Activity.showCommunityTrend(activity, bean.getCommunity());
            //区域配套
            HouseDetail2Activity.showAroundInfo(activity, bean.getCommunityaround(), bean.getCommunity());

            // Posted so the scroll to the top runs after the new content has been laid out.
            activity.scrollView.post(new ScrollToTopRunnable(this));
        } catch (Exception e) {
            // Any exception while binding hides the content, shows the title, makes the title bar
            // transparent and switches to the same loading state the error callbacks use.
            e.printStackTrace();
            activity.scrollView.setVisibility(View.GONE);
            activity.communityNameView.setVisibility(View.VISIBLE);
            activity.titleBar.setBackgroundColor(Color.parseColor("#00ffffff"));
            HouseDetail2Activity.setLoadingState(activity, true);
        }
    }

    @Override
    public void onError(int errorType, String failReason) {
        super.onError(errorType, failReason);
        // Error, no data and network error all leave the page in this same state.
        HouseDetail2Activity.setLoadingState(activity, true);
    }

    @Override
    public void noData(int errorType) {
        super.noData(errorType);
        HouseDetail2Activity.setLoadingState(activity, true);
    }

    @Override
    public void onNetError(int errorType) {
        super.onNetError(errorType);
        HouseDetail2Activity.setLoadingState(activity, true);
    }


    @Override
    public void onLoading() {
        super.onLoading();
        // Hides the content while loading. onLoadFinish hides only the loading layout; the content
        // is shown again only on the success path.
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.scrollView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
