package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.model.detail.CommunityListResult;
import com.valmevan.app.net.NetCallback;
import com.valmevan.app.utils.AppUtils;

/**
 * 按已保存的选房条件加载的小区列表回调
 */
class NextPageCallback extends NetCallback {
    final CommListActivity activity;

    NextPageCallback(CommListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean isRefresh) {
        handleNextPage((CommunityListResult) result, isRefresh);
    }

    public void handleNextPage(CommunityListResult result, boolean isRefresh) {
        // Results that arrive after the activity is destroyed are dropped.
        if (activity.destroyed) return;
        activity.retryPending = false;
        activity.onHouseConditionClick.setVisibility(View.VISIBLE);
        activity.emptyLayout.setVisibility(View.GONE);
        activity.clearMoreFilter.setVisibility(View.VISIBLE);
        // The adapter is switched to smart mode here, unlike in FirstPageCallback.
        activity.adapter.setSmartMode(true);
        int total = Integer.valueOf(result.getCount());
        // Load-more is enabled whenever the total exceeds 15, regardless of pageNo. getCount()
        // must be numeric.
        if (total > 15) {
            activity.bindSortClick.setPullLoadEnable(true);
        } else {
            activity.bindSortClick.setPullLoadEnable(false);
        }
        if (activity.pageNo == 1) {
            if (!AppUtils.isEmptyOrNull(result.getCount())) {
                // On page 1 the returned count is stored on the current saveHistory.
                activity.saveHistory.setCount(result.getCount());
                AppUtils.showToast("共找到" + result.getCount() + "个小区");
            }
            activity.adapter.setData(result.getList());
            activity.bindSortClick.stopRefresh();
            activity.bindSortClick.setSelection(0);
        } else {
            activity.adapter.addData(result.getList());
            activity.bindSortClick.stopLoadMore();
        }
    }

    /** 处理接口错误 */
    @Override
    public void onError(int tag, String errMsg) {
        super.onError(tag, errMsg);
        activity.retryPending = false;
        activity.helper.cancel();
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.clearMoreFilter.setVisibility(View.GONE);
    }

    /** 处理空数据 */
    @Override
    public void noData(int noData) {
        super.noData(noData);
        activity.retryPending = false;
        activity.helper.cancel();
        activity.clearMoreFilter.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }

    /** 处理网络错误 */
    @Override
    public void onNetError(int exception) {
        super.onNetError(exception);
        // Arms a retry: tapping the empty layout reloads using saveHistory.
        activity.retryPending = true;
        activity.helper.showNetworkError();
        activity.clearMoreFilter.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.searchBySavedHouse.setVisibility(View.GONE);
        activity.emptyLayout.setOnClickListener(new NextPageRetryClickListener(this));
    }
}
