/*
 * Applies the result of a batch "unfollow" request to MyConcernFragment. Only when the server
 * answers with the string "true" does it remove the selected items from the house or community
 * list. It then clears the selection and unchecks select-all. If nothing is left, it hides the
 * list and the delete bar and shows the empty layout. Failures are only reported through toasts.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class ConcernBatchDeleteCallback extends NetCallbacks.NetCallback {
    
    final MyConcernFragment fragment;
    /**
     * The request type as a numeric string. It picks which list and adapter the deletion applies
     * to.
     */
    final String concernType;
    
    ConcernBatchDeleteCallback(MyConcernFragment fragment, String type) {
        this.fragment = fragment;
        this.concernType = type;
    }
    
    @Override
    public void getData(Object data, boolean fromCache) {
        onBatchDeleteConcern((String) data, fromCache);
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
    
    public void onBatchDeleteConcern(String result, boolean fromCache) {
        // Any answer other than exactly "true" leaves the lists untouched. A null result throws
        // here.
        if (result.equals("true")) {
            // Integer.valueOf throws NumberFormatException if concernType is not a number, and
            // this method does not catch it.
            int type = Integer.valueOf(concernType);
            // Types 1 and 2 are house lists. Every other value, for example 3, is treated as
            // communities.
            if (type == 2 || type == 1) {
                // The items to remove are read from the adapter's deleteItemList. That list must
                // still hold the selection made before the request, so clearSelection has to come
                // after removeAll.
                fragment.houseList.removeAll(fragment.houseAdapter.deleteItemList);
                fragment.houseAdapter.clearSelection();
                fragment.houseAdapter.setItems(fragment.houseList);
                if (fragment.houseList.size() > 0) {
                    fragment.allCheck.setChecked(false);
                } else {
                    fragment.listView.setVisibility(View.GONE);
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    fragment.noDataText.setText("您暂时没有关注的房源");
                    fragment.allCheck.setChecked(false);
                    fragment.bottomDelLayout.setVisibility(View.GONE);
                }
            } else {
                // In the community branch, the removal set comes from the adapter's selectedList
                // instead.
                fragment.communityItems.removeAll(fragment.communityAdapter.selectedList);
                fragment.communityAdapter.clearSelection();
                fragment.communityAdapter.setItems(fragment.communityItems);
                if (fragment.communityItems.size() > 0) {
                    fragment.allCheck.setChecked(false);
                } else {
                    fragment.listView.setVisibility(View.GONE);
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    fragment.noDataText.setText("您暂时没有关注的房源");
                    fragment.allCheck.setChecked(false);
                    fragment.bottomDelLayout.setVisibility(View.GONE);
                }
            }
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
