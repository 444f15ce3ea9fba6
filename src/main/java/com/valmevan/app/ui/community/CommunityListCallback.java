package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.detail.CommunityListResult;
import com.valmevan.app.net.NetCallback;
import com.valmevan.app.utils.AppUtils;

/**
 * 小区列表回调
 */
class CommunityListCallback extends NetCallback {
    final CommListActivity activity;

    CommunityListCallback(CommListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        handleList((CommunityListResult) result, fromCache);
    }

    public void handleList(CommunityListResult result, boolean fromCache) {
        // Results that arrive after the activity is destroyed are dropped, so its views are never
        // touched.
        if (activity.destroyed) return;
        // startTime is overwritten with the elapsed milliseconds. For example, a start of 1000 and
        // a return at 1350 leave 350.
        activity.startTime = System.currentTimeMillis() - activity.startTime;
        org.xutils.common.util.LogUtil.w("耗时2：" + String.valueOf(activity.startTime) + " ---- " + activity.pageNo);
        activity.pendingRefresh = false;
        activity.sortButton.setVisibility(View.VISIBLE);
        activity.emptyLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.adapter.setShowDemandHint(false);
        // An empty or null getCount() counts as 0; otherwise it must be a numeric string or
        // Integer.valueOf throws. The page size is 15, so
        // load-more stays on while total - pageNo*15 > 0. For example, with 40 results pages 1 and
        // 2 enable it and page 3 disables it.
        int total = AppUtils.isEmptyOrNull(result.getCount()) ? 0 : Integer.valueOf(result.getCount());
        if (total > 15 && total - activity.pageNo * 15 > 0) {
            activity.communityListView.setPullLoadEnable(true);
        } else {
            activity.communityListView.setPullLoadEnable(false);
        }

        // Page 1 replaces data, toasts the total, stops refresh and scrolls to the top. Later
        // pages append and stop load-more.
        if (activity.pageNo == 1) {
            if (!AppUtils.isEmptyOrNull(result.getCount()))
                AppUtils.showToast("共找到" + result.getCount() + "个小区");
            activity.adapter.setItems(result.getList());
            activity.communityListView.stopRefresh();
            activity.communityListView.setSelection(0);
        } else {
            activity.adapter.appendItems(result.getList());
            activity.communityListView.stopLoadMore();
        }
    }

    /** 处理接口错误 */
    @Override
    public void onError(int tag, String errMsg) {
        super.onError(tag, errMsg);
        // Only a network error sets pendingRefresh. API errors and empty data clear it, so tapping
        // the empty layout does nothing.
        activity.pendingRefresh = false;
        activity.helper.showNoData();
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.GONE);
    }

    /** 处理空数据 */
    @Override
    public void noData(int flag) {
        super.noData(flag);
        activity.pendingRefresh = false;
        activity.helper.showNoData();
        activity.contentLayout.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }

    /** 处理网络错误 */
    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        // Arms a retry: tapping the empty layout reloads the first page while pendingRefresh is
        // still true.
        activity.pendingRefresh = true;
        activity.helper.showEmpty(R.string.no_network, 0);
        activity.smartSelectHouseView.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.emptyLayout.setOnClickListener(new CommunityListRetryClickListener(this));
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        if (activity.loadingLayout.getVisibility() == View.VISIBLE) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
