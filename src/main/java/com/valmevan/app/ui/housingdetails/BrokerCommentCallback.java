/*
 * Receives one page of broker comments for one sort tab of BrokerHouseCommentActivity and merges
 * it into that tab's cached list. Type "2" uses timeSortedComments and every other type uses
 * numSortedComments. The adapter is touched only when the reply's type matches the activity's
 * sortType, so a late reply for the other tab fills just its cache. isRefresh chooses between
 * replacing and appending. After each page the pull-to-load footer stays on while the server total
 * exceeds the adapter's count. Errors map to showLoadError codes 2, 0 and 1.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import java.util.ArrayList;

import com.valmevan.app.broker.AgentCommentList;
import com.valmevan.app.net.NetCallbacks;

class BrokerCommentCallback extends NetCallbacks.NetCallback {
    private final BrokerHouseCommentActivity activity;

    private final boolean isRefresh;
    private final String type;

    BrokerCommentCallback(BrokerHouseCommentActivity activity, String type, boolean isRefresh) {
        this.activity = activity;
        this.type = type;
        this.isRefresh = isRefresh;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        handleComments((AgentCommentList) result, fromCache);
    }

    public void handleComments(final AgentCommentList result, final boolean fromCache) {

        if (type.equals("2")) {
            // A null cache is treated like a refresh, so the first page that arrives for a tab
            // creates its list instead of appending to nothing.
            if (isRefresh || activity.timeSortedComments == null) {
                activity.timeSortedComments = new ArrayList<>(result.getList());
            } else {
                activity.timeSortedComments.addAll(result.getList());
            }
        } else {
            if (isRefresh || activity.numSortedComments == null) {
                activity.numSortedComments = new ArrayList<>(result.getList());
            } else {
                activity.numSortedComments.addAll(result.getList());
            }
        }

        activity.listView.setVisibility(View.VISIBLE);
        activity.emptyLayout.setVisibility(View.GONE);

        // When isRefresh is true, the adapter content is replaced and refresh stopped. Otherwise
        // the page is appended and load-more stopped. A late reply for the tab not selected only
        // fills its cache above.
        boolean selected = type.equals(activity.sortType);
        if (isRefresh) {
            if (selected) {
                activity.commentAdapter.setItems(result.getList());
            }
            activity.listView.stopRefresh();
            activity.listView.setPullLoadEnable(true);
        } else {
            if (selected) {
                activity.commentAdapter.appendItems(result.getList());
            }
            activity.listView.stopLoadMore();
        }

        //判断是否需要显示加载更多和已加载全部的状态
        if (result.getTotalCount() > activity.commentAdapter.getCount()) {
            //加载更多
            activity.listView.setPullLoadEnable(true);
        } else {
            //加载全部
            activity.listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onError(int errorNum, String errorMsg) {
        super.onError(errorNum, errorMsg);
        activity.showLoadError(2);
    }

    @Override
    public void noData(int flag) {
        super.noData(flag);
        activity.showLoadError(0);
    }

    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        activity.showLoadError(1);
    }
}
