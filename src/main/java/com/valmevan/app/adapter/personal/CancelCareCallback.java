/*
 * Network callback for cancelling the follow of a broker. A response of "true" removes the row
 * from the owning adapter's items, refreshes the list and reports the removed broker to the
 * adapter's listener when one is set; any other string shows a failure toast. The row index comes
 * from the tapped TextView's tag, so that tag must hold an Integer position.
 */
package com.valmevan.app.adapter.personal;

import android.widget.TextView;

import com.valmevan.app.agent.AgentList.AgentItem;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class CancelCareCallback extends NetCallbacks.NetCallback {
    final ConcernBrokerAdapter owner;
    final TextView textView;
    final AgentItem broker;

    CancelCareCallback(ConcernBrokerAdapter concernBrokerAdapter, TextView textView, AgentItem agentItem) {
        this.owner = concernBrokerAdapter;
        this.textView = textView;
        this.broker = agentItem;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleCancelResult((String) data, fromCache);
    }

    public void handleCancelResult(String result, boolean fromCache) {
        org.xutils.common.util.LogUtil.w("取消关注："+result);
        if (result.equals("true")) {
            AppUtils.showToast("取消关注成功");
            // intValue() selects the index-based remove; passing the Integer itself would resolve
            // to remove(Object) instead.
            owner.items.remove(((Integer) textView.getTag()).intValue());
            owner.notifyDataSetChanged();
            if (owner.listener != null) {
                owner.listener.onItemAction(broker, (Integer) textView.getTag(), owner.items);
            }
        } else {

            AppUtils.showToast("取消关注失败");
        }
    }



    @Override
    public void onNetError(int errorNo) {
        super.onNetError(errorNo);
        AppUtils.showToast("网络异常");
    }

    @Override
    public void onError(int errorNo, String message) {
        super.onError(errorNo, message);
        AppUtils.showToast(message);
    }
}
