/*
 * Applies the house detail reply to HousingDetailsActivity. It stores the detail, hides the empty
 * state and sets the title. It then builds the share beans and passes them to the top and bottom
 * fragments, and finally updates the shortlist badge count and the booking buttons.
 * buildHouseShareData and buildBrokerShareData run before the fragments receive shareBrokerBean
 * and shareHouseBean, so the fragments get beans built from this reply. Every failure path shows
 * the empty state.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;
import android.widget.LinearLayout;

import com.valmevan.app.broker.HouseDetail;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class HouseDetailsCallback extends NetCallbacks.NetCallback {
    private final HousingDetailsActivity activity;

    HouseDetailsCallback(HousingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        handleHouseDetail((HouseDetail) result, fromCache);
    }

    public void handleHouseDetail(final HouseDetail result, final boolean fromCache) {
        //加载完成
        activity.houseDetail = result;
        activity.showEmptyState(false);
        if (!AppUtils.isEmptyOrNull(activity.houseDetail.getCommunityname())) {
            activity.titleView.setText(activity.houseDetail.getCommunityname());
        }

        // Only a focusstate of 1 sets the followed state; any other value leaves the previous
        // state unchanged.
        if (result.getFocusstate() == 1) {
            activity.setConcerned(true);
        }

        if (activity.houseDetail != null) {
            activity.buildHouseShareData(result);
            activity.buildBrokerShareData(activity.houseDetail);
            //调用top的方法
            activity.topFragment.setData(result, activity.shareBrokerBean, activity.shareHouseBean);
            //调用bottom的方法
            activity.bottomFragment.setHouseData(result, activity.cityId, activity.shareHouseBean);
        }

        //更新购物车数量
        if (!AppUtils.isEmptyOrNull(result.getCount())) {
            // The count arrives as text. Storing it in activity.count lets AddShortlistCallback
            // increment from the server's number.
            activity.count = Integer.valueOf(result.getCount());
            activity.updateMessageBadge(activity.count);
            org.xutils.common.util.LogUtil.w("购物车数量:" + activity.count);
        }

        org.xutils.common.util.LogUtil.w("3种状态：" + result.getInfostate());
        // An empty infostate enables booking: the booking button is shown and the shortlist flag
        // follows the reply. Any non-empty infostate hides the booking button and gives the broker
        // button weight 2 so it fills the freed space.
        if (AppUtils.isEmptyOrNull(result.getInfostate())) {
            //更新预约看房状态
            activity.updateBookRoomButton(result.isLookstate());
            //更新加入选房带标志位
            activity.flag = result.isLookhousecart();
            activity.bookRoomButton.setVisibility(View.VISIBLE);
        } else {
            activity.bookRoomButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.houseBrokerButton
                    .getLayoutParams();
            layoutParams.weight = 2;
            activity.houseBrokerButton.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onError(int errorNum, String errorMsg) {
        super.onError(errorNum, errorMsg);
        activity.showEmptyState(true);
        org.xutils.common.util.LogUtil.w("errorMsg -- " + errorMsg);
    }

    @Override
    public void noData(int flag) {
        super.noData(flag);
        activity.showEmptyState(true);
    }

    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        activity.showEmptyState(true);
    }
}
