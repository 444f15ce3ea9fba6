/*
 * Fills MyConcernFragment's followed-house list from the network. A good response refills the
 * shared houseList, shows the list and leaves select mode. Empty replies, network failures and
 * server errors either keep visible rows with a toast or swap the list for the empty layout with a
 * matching message. noData always wipes the list and the selection. The loading view follows
 * onLoading and onLoadFinish.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.history.HouseListData;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class HouseConcernCallback extends NetCallbacks.NetCallback {
    
    final MyConcernFragment fragment;
    
    HouseConcernCallback(MyConcernFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void getData(Object data, boolean fromCache) {
        showHouseConcerns((HouseListData) data, fromCache);
    }
    
    @Override
    public void onLoading() {
        super.onLoading();
        fragment.loadingView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        fragment.loadingView.setVisibility(View.GONE);
    }
    
    public void showHouseConcerns(HouseListData houseListData, boolean fromCache) {
        // A null response, a null list or an empty list takes the else branch. Unlike the
        // community callback, nothing here checks for a destroyed fragment.
        if (houseListData != null && houseListData.getList() != null && houseListData.getList().size() > 0) {
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.houseList.clear();
            fragment.houseList.addAll(houseListData.getList());
            fragment.houseAdapter.setItems(fragment.houseList);
            // houseList is refilled in place because the cancel and batch-delete callbacks later
            // remove items from this same instance.
            fragment.houseAdapter.setSelectMode(false);
        } else {
            // For example, with 5 rows shown, an empty reply only shows a toast. With 0 rows, the
            // list is hidden and the empty text appears.
            if (fragment.houseAdapter.getCount() > 0) {
                AppUtils.showToast("数据暂无");
            } else {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
                fragment.noDataText.setText("您暂时没有关注的房源");
            }
        }
    }
    
    /**
     * The no-network message is only shown when nothing is listed; otherwise a toast keeps the
     * current rows visible.
     */
    @Override
    public void onNetError(int code) {
        super.onNetError(code);
        if (fragment.houseAdapter.getCount() > 0) {
            AppUtils.showToast("网络异常");
        } else {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
            fragment.noDataText.setText(ResourceUtils.getString(fragment.getActivity(), R.string.no_net_try_again));
        }
    }
    
    @Override
    public void onError(int code, String desc) {
        super.onError(code, desc);
        if (fragment.houseAdapter.getCount() > 0) {
            AppUtils.showToast("服务器错误");
        } else {
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.noDataText.setText(desc);
        }
    }
    
    /**
     * noData clears the items and the selection but does not hide listView, unlike the other empty
     * branches.
     */
    @Override
    public void noData(int code, String desc) {
        super.noData(code, desc);
        fragment.houseList.clear();
        fragment.houseAdapter.clearSelection();
        fragment.houseAdapter.setItems(fragment.houseList);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.noDataText.setText("您暂时没有关注的房源");
    }
}
