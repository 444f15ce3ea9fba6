/*
 * Handles the reply to a saved-card delete request. It removes that card from the adapter's list,
 * refreshes the rows, shows a success toast and broadcasts Constants.SMART_UPDATE_FILE.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.content.Intent;

import com.valmevan.app.R;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.ui.houselist.ToastDataCallback;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ResourceUtils;

class DeleteCardCallback extends ToastDataCallback<Boolean> {
    final SearchHistoryAdapter adapter;
    final SecondHandSmartSelectHistory bean;

    DeleteCardCallback(SearchHistoryAdapter adaper, Context context, int tipsId, SecondHandSmartSelectHistory bean) {
        // The delete-failed string id from the adapter is handed to ToastDataCallback.
        super(context, tipsId);
        this.adapter = adaper;
        this.bean = bean;
    }

    @Override
    public void handleData(Boolean isSigned) {
        org.xutils.common.util.LogUtil.v("结果是" + bean.toString());
        // The Boolean reply is not inspected, so any delivery here removes the bean;
        // List.remove(Object) drops the first element equal to it.
        adapter.items.remove(bean);
        adapter.notifyDataSetChanged();
        AppUtils.showToast(ResourceUtils.getString(adapter.context, R.string.delete_smart_card_success));

        if (adapter.context != null){
            adapter.context.sendBroadcast(new Intent(Constants.SMART_UPDATE_FILE));
        }
    }
}
