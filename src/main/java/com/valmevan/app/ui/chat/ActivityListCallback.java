/*
 * Handles the activity-list reply for ActivityListActivity. A non-empty result replaces the
 * adapter's items when loadType is 1 and extends them otherwise, then shows the list. Pull-to-load
 * stays enabled only while the server's total exceeds the rows held. Empty, failed or unparsable
 * replies show an error instead, and the loading view follows onLoading and onLoadFinish.
 */
package com.valmevan.app.ui.chat;

import android.view.View;

import com.valmevan.app.model.message.ActivityListResult;
import com.valmevan.app.net.NetCallbacks;

class ActivityListCallback extends NetCallbacks.NetCallback {                                //获取活动列表的回调
    final ActivityListActivity activity;
    final int loadType;

    ActivityListCallback(ActivityListActivity activityListActivity, int type) {
        activity=activityListActivity;
        loadType=type;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        showActivities((ActivityListResult) data, fromCache);
    }

    public void showActivities(ActivityListResult result, boolean isRefresh) {
        try {
            // A destroyed screen is left untouched, so no views are updated after teardown.
            if(activity.destroyed){
            }else if(result!= null&&result.getList()!=null&&result.getList().size()>0){
                if (loadType == 1) {
                    activity.adapter.setItems(result.getList());
                } else {
                    activity.adapter.appendItems(result.getList());
                }
                activity.errorLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                // getCount is a numeric string; for example, a count of "25" with 20 rows held
                // enables further loading, while "20" disables it. A non-numeric count throws and
                // lands in the catch below.
                if(Integer.parseInt(result.getCount())>activity.adapter.getCount()){
                    activity.listView.setPullLoadEnable(true);
                }else {
                    activity.listView.setPullLoadEnable(false);
                }
            }else{
                activity.showError("暂无数据");
            }

        } catch (Exception e) {
            activity.showError("暂无数据");
        }
    }

    @Override
    public void noData(int errorCode, String errorMsg) {
        super.noData(errorCode, errorMsg);
        activity.showError(errorMsg);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        activity.showError(errorMsg);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoading() {
        super.onLoading();
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
