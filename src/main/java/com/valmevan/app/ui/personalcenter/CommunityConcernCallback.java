/*
 * Shows the communities a user follows in MyConcernFragment. A good response refills the shared
 * communityItems list and leaves edit mode. An empty response or an error either keeps existing
 * rows and shows a toast, or, when the adapter is empty, shows the empty layout with a message.
 * noData always wipes the list and the selection. The loading view follows onLoading and
 * onLoadFinish.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.push.payload.CommunityFavorites;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class CommunityConcernCallback extends NetCallbacks.NetCallback {
    
    final MyConcernFragment fragment;
    
    CommunityConcernCallback(MyConcernFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void getData(Object data, boolean fromCache) {
        showCommunityConcerns((CommunityFavorites) data, fromCache);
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
    
    public void showCommunityConcerns(CommunityFavorites data, boolean fromCache) {
        // It returns early when the fragment is destroyed or detached, because the code below
        // needs getActivity() and live views.
        if (fragment.destroyed || fragment.getActivity() == null) return;
        try {
            if (data != null && data.getList() != null && data.getList().size() > 0) {
                fragment.emptyLayout.setVisibility(View.GONE);
                // communityItems is cleared and refilled in place rather than replaced. Other
                // code, such as the cancel and batch-delete callbacks, removes items from this
                // same list.
                fragment.communityItems.clear();
                fragment.communityItems.addAll(data.getList());
                fragment.communityAdapter.setItems(fragment.communityItems);
                // Fresh data always ends with edit mode off, so a reload during editing drops the
                // user back to plain browsing.
                fragment.communityAdapter.setEditMode(false);
            } else {
                // Empty data only shows a toast if rows are already visible, so a list that was on
                // screen is not blanked by an empty reply.
                if (fragment.communityAdapter.getCount() > 0) {
                    AppUtils.showToast("数据暂无");
                } else {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    fragment.noDataText.setText("您暂时没有关注的小区");
                }
            }
        } catch (Exception e) {
            
        }
    }
    
    /**
     * A network failure follows the same rule: a toast over existing rows, or the empty layout
     * with the no-network string when there is nothing to show.
     */
    @Override
    public void onNetError(int code) {
        super.onNetError(code);
        if (fragment.communityAdapter.getCount() > 0) {
            AppUtils.showToast("网络异常");
        } else {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.noDataText.setText(ResourceUtils.getString(fragment.getActivity(), R.string.no_net_try_again));
        }
    }
    
    @Override
    public void onError(int code, String desc) {
        super.onError(code, desc);
        if (fragment.communityAdapter.getCount() > 0) {
            AppUtils.showToast("服务器错误");
        } else {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.noDataText.setText(desc);
        }
    }
    
    /**
     * Unlike an empty getData, noData always clears the items and the selection, even when rows
     * were showing.
     */
    @Override
    public void noData(int code, String desc) {
        super.noData(code, desc);
        fragment.communityItems.clear();
        fragment.communityAdapter.clearSelection();
        fragment.communityAdapter.setItems(fragment.communityItems);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.noDataText.setText("您暂时没有关注的小区");
    }
}
