/*
 * Loads the community list for the saved smart-selection conditions into CommListActivity. Unlike
 * CommunityListCallback, it turns on the adapter's demand hint. It passes the total to
 * showCardIfNeeded, and on page 1 copies the count into secondHandHistory. Success is ignored once
 * the activity is destroyed. Every outcome updates pendingRefresh. Only a network error sets it to
 * true and attaches SmartCommunityListRetryClickListener to the empty layout. No onLoadFinish
 * override exists here, so loadingLayout is not hidden by this callback.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.model.detail.CommunityListResult;
import com.valmevan.app.net.NetCallback;
import com.valmevan.app.utils.AppUtils;

/**
 * 按已保存的选房条件加载的小区列表回调
 */
class SmartCommunityListCallback extends NetCallback {
    final CommListActivity activity;

    SmartCommunityListCallback(CommListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        handleList((CommunityListResult) result, fromCache);
    }

    public void handleList(CommunityListResult result, boolean fromCache) {
        // The destroyed check guards only the success path. The error callbacks still update
        // views.
        if (activity.destroyed) return;
        // A successful load disarms any retry left by an earlier network error.
        activity.pendingRefresh = false;
        activity.sortButton.setVisibility(View.VISIBLE);
        activity.emptyLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        // The adapter is switched to smart mode here, unlike in CommunityListCallback.
        activity.adapter.setShowDemandHint(true);
        // A missing count becomes 0. Non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        int total = AppUtils.isEmptyOrNull(result.getCount()) ? 0 : Integer.valueOf(result.getCount());
        // showCardIfNeeded runs on every page, with 0 when the count is missing.
        activity.showCardIfNeeded(total);
        // Load-more is enabled whenever the total exceeds 15, regardless of pageNo. getCount()
        // must be numeric when present.
        if (total > 15) {
            // For example, with 20 results load-more stays on even after page 2 has loaded all of
            // them.
            activity.communityListView.setPullLoadEnable(true);
        } else {
            activity.communityListView.setPullLoadEnable(false);
        }
        // Page 1 replaces the items, while later pages append and only end the load-more spinner.
        if (activity.pageNo == 1) {
            // The count is stored and announced only when present, so a missing count leaves
            // secondHandHistory's old count.
            if (!AppUtils.isEmptyOrNull(result.getCount())) {
                // On page 1 the returned count is stored on the current secondHandHistory.
                activity.secondHandHistory.setCount(result.getCount());
                AppUtils.showToast("共找到" + result.getCount() + "个小区");
            }
            activity.adapter.setItems(result.getList());
            // Ends pull-to-refresh and scrolls back to the top, so a fresh first page starts at
            // row 0.
            activity.communityListView.stopRefresh();
            activity.communityListView.setSelection(0);
        } else {
            activity.adapter.appendItems(result.getList());
            // Later pages keep the scroll position and only end the load-more spinner.
            activity.communityListView.stopLoadMore();
        }
    }

    /** 处理接口错误 */
    @Override
    public void onError(int tag, String errMsg) {
        super.onError(tag, errMsg);
        // API errors clear pendingRefresh, so this outcome does not arm a retry.
        activity.pendingRefresh = false;
        activity.helper.showNoData();
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.GONE);
    }

    /** 处理空数据 */
    @Override
    public void noData(int flag) {
        super.noData(flag);
        // No data also clears pendingRefresh and shows the no-data view.
        activity.pendingRefresh = false;
        activity.helper.showNoData();
        activity.contentLayout.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }

    /** 处理网络错误 */
    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        // Arms a retry: tapping the empty layout reloads using secondHandHistory.
        activity.pendingRefresh = true;
        // Unlike CommunityListCallback, which uses showEmpty with R.string.no_network, the network
        // error uses helper.showNetError.
        activity.helper.showNetError();
        activity.contentLayout.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        // The smart-select view is hidden only on a network error. The other failure paths leave
        // it as it is.
        activity.smartSelectHouseView.setVisibility(View.GONE);
        activity.emptyLayout.setOnClickListener(new SmartCommunityListRetryClickListener(this));
    }
}
