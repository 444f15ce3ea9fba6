/*
 * Handles the reply to saving a new smart-selection card from CommListActivity. Falg "1" marks
 * secondHandHistory as stored, clears fromHistory, sets pageThreshold and records the returned
 * card id. Falg "2" only shows the server message. Falg "3" opens a dialog that offers to go to
 * the saved-card list, presumably to delete cards. Any other value does nothing. All three failure
 * callbacks mark the card as not stored. Only the API error shows errMsg, and no-data is silent.
 */
package com.valmevan.app.ui.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.BrainChooseResult;
import com.valmevan.app.net.NetCallback;
import com.valmevan.app.ui.houselist.SmartCardHistoryListActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.DialogUtils;

/**
 * 保存智能选房记录回调
 */
class SmartCardSaveCallback extends NetCallback {
    final CommListActivity activity;

    SmartCardSaveCallback(CommListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        handleSaveResult((BrainChooseResult) result, fromCache);
    }

    /** 保存智能选房历史 */
    public void handleSaveResult(BrainChooseResult result, boolean fromCache) {
        org.xutils.common.util.LogUtil.v("结果是" + result.toString());
        // Falg is compared against fixed strings, so any value other than "1", "2" or "3" leaves
        // all state unchanged.
        if (result.getFalg().equals("1")) {
            AppUtils.showToast("保存成功");
            activity.fromHistory = false;
            activity.pageThreshold = -2;
            activity.secondHandHistory.setSaveServer(true);
            // The card id is applied only when the server returned one. Otherwise any earlier card
            // id on secondHandHistory stays.
            if (!TextUtils.isEmpty(result.getCardid())) {
                // parseInt throws NumberFormatException for non-numeric text. A value like "105"
                // is stored as 105.
                activity.secondHandHistory.setCardid(Integer.parseInt(result.getCardid()));
            }
        } else if (result.getFalg().equals("2")) {
            // Falg "2" does not change the save state of secondHandHistory.
            AppUtils.showToast(result.getMsg());
        } else if (result.getFalg().equals("3")) {
            // The dialog shows result.getMsg() as its prompt. The confirm button, labelled "去删除",
            // opens the saved-card list.
            DialogUtils.showCustomDialog(activity.context, R.layout.layout_dialog_white, R.id.dialog_prompt, R.id.dialog_title, R.id.dialog_ok, R.id.dialog_cancel, "提示", result.getMsg(), "去删除", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // houseType 1 is passed to SmartCardHistoryListActivity in the extras bundle.
                    bundle.putInt("houseType", 1);
                    activity.openActivityWithExtras(SmartCardHistoryListActivity.class, bundle);
                }
            }, new View.OnClickListener() {
                // The cancel listener does no work of its own.
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /** 处理接口错误 */
    @Override
    public void onError(int tag, String errMsg) {
        super.onError(tag, errMsg);
        AppUtils.showToast(errMsg);
        // An API error leaves the card marked as not stored on the server.
        activity.secondHandHistory.setSaveServer(false);
    }

    /** 处理网络错误 */
    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        AppUtils.showToast("网络错误");
        activity.secondHandHistory.setSaveServer(false);
    }

    /** 处理空数据 */
    @Override
    public void noData(int flag) {
        super.noData(flag);
        // Empty data marks the card as not stored, without a toast.
        activity.secondHandHistory.setSaveServer(false);
    }
}
