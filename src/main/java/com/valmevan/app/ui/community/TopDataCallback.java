/*
 * Loads the community detail for CommDetailTopFragment and switches between its content layout and
 * a prompt layout. A successful response hides the prompt, shows the content and hands the bean to
 * showDetail. Server errors and empty results show one fixed prompt, and network failures show a
 * different one. onLoadFinish hides the loading view after each request.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.model.detail.CommDetailBean;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.ui.BaseActivity;

/**
 * CommDetailTopFragment — community detail callback.
 */
class TopDataCallback extends NetCallbacks.NetCallback {

    final CommDetailTopFragment fragment;

    TopDataCallback(CommDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The cast expects a CommDetailBean payload; fromCache is passed along but not used.
        showCommunityDetail((CommDetailBean) data, fromCache);
    }

    /**
     * 显示请求成功数据
     */
    public void showCommunityDetail(CommDetailBean detail, boolean fromCache) {
        // Views are updated only when there is an activity and the BaseActivity is not marked
        // destroyed.
        if (fragment.getActivity() != null && !((BaseActivity) fragment.getActivity()).destroyed) {
            // detail must be non-null: toString is called on it before anything is shown.
            org.xutils.common.util.LogUtil.w("小区详情：" + detail.toString());
            fragment.promptLayout.setVisibility(View.GONE);
            fragment.contentLayout.setVisibility(View.VISIBLE);
            fragment.showDetail(detail);
        }
    }

    @Override
    public void onError(int ex, String errorMsg) {
        super.onError(ex, errorMsg);
        fragment.promptLayout.setVisibility(View.VISIBLE);
        fragment.contentLayout.setVisibility(View.GONE);
        // Server errors and empty results use the same prompt text, so the two look identical on
        // screen.
        fragment.promptInfo.setText("暂无数据");
    }

    @Override
    public void noData(int flag) {
        super.noData(flag);
        fragment.promptLayout.setVisibility(View.VISIBLE);
        fragment.contentLayout.setVisibility(View.GONE);
        fragment.promptInfo.setText("暂无数据");
    }

    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        fragment.promptLayout.setVisibility(View.VISIBLE);
        fragment.contentLayout.setVisibility(View.GONE);
        fragment.promptInfo.setText("加载失败，点击刷新");
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        // The loading view is hidden only if it is still visible, so repeated finishes leave it
        // hidden.
        if (fragment.loadingView.getVisibility() == View.VISIBLE) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
