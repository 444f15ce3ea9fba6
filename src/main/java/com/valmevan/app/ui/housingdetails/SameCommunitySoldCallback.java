/*
 * Shows one page of signed records from the same community in SameCommunitySoldActivity. A refresh
 * replaces the adapter's rows and toasts the total; a load-more appends the rows. The pull-to-load
 * footer then depends on the server count compared with the adapter's row count. Replies that
 * arrive after the activity has set destroyed are dropped. Failures map to showError codes 2, 0
 * and 1.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.broker.SignedRecordList;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class SameCommunitySoldCallback extends NetCallbacks.NetCallback {
    private final SameCommunitySoldActivity activity;

    private final boolean isRefresh;

    SameCommunitySoldCallback(SameCommunitySoldActivity activity, boolean isRefresh) {
        this.activity = activity;

        this.isRefresh = isRefresh;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        handleSameCommunityResult((SignedRecordList) result, fromCache);
    }

    public void handleSameCommunityResult(final SignedRecordList result, final boolean fromCache) {
        // This check comes first so that no view of a destroyed activity is touched.
        if (activity.destroyed) {
            return;
        }

        activity.emptyLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);

        org.xutils.common.util.LogUtil.v("结果是" + result.toString());
        final int totalCount;
        try {
            // count is a string and is parsed before the adapter changes, so a value that does not
            // parse leaves the rows as they were and surfaces as a RuntimeException.
            totalCount = Integer.valueOf(result.getCount());
            // On refresh the list is replaced and the total shown in a toast. Otherwise the page
            // is appended.
            if (isRefresh) {
                AppUtils.showToast("共找到" + totalCount + "套房源");

                activity.adapter.setItems(result.getList());
                activity.listView.stopRefresh();

            } else {
                activity.adapter.appendItems(result.getList());
                activity.listView.stopLoadMore();
            }

            //判断是否需要显示加载更多和已加载全部的状态
            if (Integer.parseInt(result.getCount()) <= activity.adapter.getCount()) {
                //加载全部
                activity.listView.setPullLoadEnable(false);
                activity.listView.setPullLoadShow();
            } else {
                //加载更多
                activity.listView.setPullLoadEnable(true);
                activity.listView.setPullLoadHide();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onError(int errorNum, String errorMsg) {
        super.onError(errorNum, errorMsg);
        activity.showError(2);
    }

    @Override
    public void noData(int flag) {
        super.noData(flag);
        activity.showError(0);
    }

    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        activity.showError(1);
    }
}
