/*
 * Handles the server reply to deleting a saved search card. On success it removes that item from
 * the adapter's list, refreshes the rows, shows a success toast and, when the adapter has a
 * context, broadcasts Constants.SMART_UPDATE_FILE. The failure string id is passed up to
 * ToastDataCallback.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.content.Intent;

import com.valmevan.app.R;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.ui.houselist.ToastDataCallback;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ResourceUtils;

/**
 * description：选房记录删除回调
 */

class HouseHistoryDeleteCallback extends ToastDataCallback<Boolean> {

    private final HouseHistoryAdapter adapter;
    private final RentSearchHistory item;

    HouseHistoryDeleteCallback(HouseHistoryAdapter adapter, Context context, int failedCode, RentSearchHistory item) {
        super(context, failedCode);
        this.adapter = adapter;
        this.item = item;

    }

    @Override
    public void handleData(Boolean aBoolean) {
        org.xutils.common.util.LogUtil.v("结果是" + item.toString());
        // List.remove(Object) matches with equals, so the record captured when the row was bound
        // must still be in items for this to remove anything.
        adapter.items.remove(item);
        adapter.notifyDataSetChanged();
        AppUtils.showToast(ResourceUtils.getString(adapter.context, R.string.delete_smart_card_success));
        if (adapter.context != null){
            adapter.context.sendBroadcast(new Intent(Constants.SMART_UPDATE_FILE));
        }
    }
}
