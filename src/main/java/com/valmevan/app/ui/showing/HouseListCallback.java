/*
 * Shows the cart's house list on ShowingHouseListActivity from a reply of HouseCart items. The
 * empty view is hidden, the success view and the action-bar operate button are shown, the
 * selection counter text is reset to zero houses, and the list is handed to the activity. No data,
 * network failure and server error show load errors 0, 1 and 2.
 */
package com.valmevan.app.ui.showing;

import android.view.View;

import com.valmevan.app.vo.HouseCart;
import com.valmevan.app.net.NetCallbacks;
import org.xutils.common.util.LogUtil;

import java.util.ArrayList;

/** HTTP callback for house list data */
class HouseListCallback extends NetCallbacks.NetCallback {
    final ShowingHouseListActivity activity;
    /**
     * When this is false, loadingView is never shown or hidden for this request.
     */
    final boolean showLoading;

    HouseListCallback(ShowingHouseListActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        showHouseList((ArrayList<HouseCart>) data, isCache);
    }

    public void showHouseList(ArrayList<HouseCart> houseCartList, boolean isCache) {
        // toString throws on a null reply, before any view changes.
        LogUtil.d(ShowingHouseListActivity.class.getSimpleName() + houseCartList.toString());

        activity.loadEmpty.setVisibility(View.GONE);
        activity.loadSuccess.setVisibility(View.VISIBLE);
        activity.tv_main_show_actionbar_operate.setVisibility(View.VISIBLE);
        // The selected-count text is reset before the new list is shown, so a reload never keeps
        // an old count.
        activity.tv_showing_house_cast_selected.setText("已选中0套房源");
        activity.showHouseList(houseCartList);
    }

    @Override
    public void noData(int resultCode) {
        super.noData(resultCode);
        activity.showLoadError(0);
    }

    @Override
    public void onNetError(int resultCode) {
        super.onNetError(resultCode);
        activity.showLoadError(1);
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
        activity.showLoadError(2);
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // The loading view is shown and hidden only for requests built with showLoading set to
        // true.
        if (showLoading) {
            activity.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        if (showLoading) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
