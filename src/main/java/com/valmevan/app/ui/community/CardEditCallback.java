/*
 * Handles the server reply to editing the current smart-selection card in CommListActivity. The
 * result is cast to BrainChooseResult and branches on its Falg value, and any value other than "1"
 * or "2" changes nothing. The three failure callbacks each show a toast and mark secondHandHistory
 * as not stored on the server. They leave resetCondition untouched, so SaveCardClickListener keeps
 * choosing the update path on the next tap.
 */
package com.valmevan.app.ui.community;

import android.content.Intent;

import com.valmevan.app.model.house.BrainChooseResult;
import com.valmevan.app.net.NetCallback;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

/**
 * 编辑智能选房卡片回调
 */
class CardEditCallback extends NetCallback {
    final CommListActivity activity;

    CardEditCallback(CommListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        handleEditResult((BrainChooseResult) result, fromCache);
    }

    /** 编辑智能选房历史条件 */
    public void handleEditResult(BrainChooseResult result, boolean fromCache) {
        // Falg "1" counts as success: toast, clear resetCondition, broadcast
        // SMART_UPDATE_FILE, and mark the record as stored on the server.
        // Falg "2" shows the server message and marks the record as stored.
        if (result.getFalg().equals("1")) {
            org.xutils.common.util.LogUtil.w("编辑智能选房卡片成功！");
            AppUtils.showToast("保存成功");
            // With resetCondition false, the next save tap in SaveCardClickListener calls
            // saveSmartCard instead of updateSmartCard.
            activity.resetCondition = false;
            // Lets any receiver registered for this action react to the edited card.
            activity.sendBroadcast(new Intent(Constants.SMART_UPDATE_FILE));
            activity.secondHandHistory.setSaveServer(true);
        } else if (result.getFalg().equals("2")) {
            AppUtils.showToast(result.getMsg());
            activity.resetCondition = false;
            activity.secondHandHistory.setSaveServer(true);
        }
    }

    /** 处理空数据 */
    @Override
    public void noData(int flag) {
        super.noData(flag);
        org.xutils.common.util.LogUtil.v("编辑智能选房卡片失败");
        AppUtils.showToast("保存失败！");
        // A failed edit leaves the card marked as not stored on the server.
        activity.secondHandHistory.setSaveServer(false);
    }

    /** 处理网络错误 */
    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        AppUtils.showToast("网络错误");
        activity.secondHandHistory.setSaveServer(false);
    }

    /** 处理接口错误 */
    @Override
    public void onError(int tag, String errMsg) {
        super.onError(tag, errMsg);
        AppUtils.showToast("服务器错误");
        // API errors show a fixed toast, not errMsg.
        activity.secondHandHistory.setSaveServer(false);
    }
}
