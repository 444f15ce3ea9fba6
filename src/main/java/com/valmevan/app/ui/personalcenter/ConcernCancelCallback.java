/*
 * Removes a single followed item from MyConcernFragment after the server confirms the unfollow.
 * The item is passed in the constructor and kept until the reply arrives. The fragment's listType
 * decides whether it is treated as a house or as a community. The loading view follows onLoading
 * and onLoadFinish, and failures show the server's description as a toast.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.model.history.HouseListData;
import com.valmevan.app.push.payload.CommunityFavorites;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class ConcernCancelCallback extends NetCallbacks.NetCallback {
    
    final MyConcernFragment fragment;
    /**
     * This is the row being unfollowed. Its runtime class must match the fragment's current
     * listType, or the cast below fails.
     */
    final Object concernItem;
    
    ConcernCancelCallback(MyConcernFragment fragment, Object item) {
        this.fragment = fragment;
        this.concernItem = item;
    }
    
    @Override
    public void getData(Object data, boolean fromCache) {
        onCancelConcern((String)data, fromCache);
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
    
    public void onCancelConcern(String result, boolean fromCache) {
        try {
            //取消MARK成功，删除数据源重新加载
            if (result.equals("true")) {
                // Second-hand and rental lists both hold HouseListData.HouseItem. Any other
                // listType is assumed to hold community beans.
                if (fragment.listType == MyConcernActivity.TYPE_SECOND_HAND || fragment.listType == MyConcernActivity.TYPE_RENT) {
                    // A mismatched cast or a null result throws, and the empty catch below
                    // swallows it, so the list is then left unchanged with no message.
                    HouseListData.HouseItem houseItem = (HouseListData.HouseItem) concernItem;
                    fragment.houseList.remove(houseItem);
                    // remove works by object equality, and the adapter is then reset with the same
                    // shared list instance.
                    fragment.houseAdapter.setItems(fragment.houseList);
                } else {
                    CommunityFavorites.CommunityBean communityItem = (CommunityFavorites.CommunityBean) concernItem;
                    fragment.communityItems.remove(communityItem);
                    fragment.communityAdapter.setItems(fragment.communityItems);
                }
            }
        } catch (Exception e) {
        }
    }
    
    @Override
    public void noData(int code, String desc) {
        super.noData(code, desc);
        AppUtils.showToast(desc);
    }
    
    @Override
    public void onError(int code, String desc) {
        super.onError(code, desc);
        AppUtils.showToast(desc);
    }
}
