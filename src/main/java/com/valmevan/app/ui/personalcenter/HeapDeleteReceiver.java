/*
 * Turns broadcasts into calls on a PersonalViewCallback. onReceive reads a "key" string and a
 * "checked" flag from the extras. parseAction maps the key to an action code held in a field, and
 * a switch then calls onStateChanged or onMessage. setCallback must have been called before a
 * broadcast arrives for the callback to be reached.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valmevan.app.utils.AppUtils;

public class HeapDeleteReceiver extends BroadcastReceiver {
    /**
     * Kept between broadcasts: a key that matches nothing leaves the previous code, so the last
     * recognised action runs again, or nothing happens while it is still 0.
     */
    private int actionCode = 0;

    /**
     * Set through setCallback; cases 1 and 6 catch the exception that a missing callback would
     * throw, while the other cases do not.
     */
    private PersonalViewCallback callback;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The key selects the action; "checked" is used only by the "清空" action.
        String key = bundle.getString("key");
        boolean checked = bundle.getBoolean("checked");
        parseAction(key);
        switch (actionCode) {
            case 1:
                try {
                    // "清空" calls onStateChanged(true, checked); for example checked = false gives
                    // onStateChanged(true, false).
                    if (true == checked) {
                        callback.onStateChanged(true, true);
                    } else {
                        callback.onStateChanged(true, false);
                    }
                } catch (Exception e) {
                    // Any exception from the callback, including when none was set, becomes this
                    // toast.
                    AppUtils.showToast("无数据进行编辑");
                }
                break;
            case 2:
                // "隐藏0" and "隐藏1" reach the callback as the messages "二手房" and "租房".
                callback.onMessage("二手房");
                break;
            case 3:
                callback.onMessage("租房");
                break;
            case 4:
                callback.onMessage("更新列表");
                break;
            case 5:
                callback.onMessage("更新备注");
                break;
            case 6:
                try {
                    // "完成" calls onStateChanged(false, true) and silently ignores any exception;
                    // "全选" calls onStateChanged(false, false) without a try.
                    callback.onStateChanged(false, true);
                } catch (Exception e) {

                }
                break;
            case 7:
                callback.onStateChanged(false, false);
                break;
        }
    }

    /**
     * 转换操作代码
     */
    private void parseAction(String pk) {
        // Exact string matching maps "清空", "隐藏0", "隐藏1", "更新列表", "添加备注", "完成" and "全选" to codes 1
        // to 7 in that order; "添加备注" is then reported as "更新备注".
        if ("清空".equals(pk)) {
            actionCode = 1;
        } else if ("隐藏0".equals(pk)) {
            actionCode = 2;
        } else if ("隐藏1".equals(pk)) {
            actionCode = 3;
        } else if ("更新列表".equals(pk)) {
            actionCode = 4;
        } else if ("添加备注".equals(pk)) {
            actionCode = 5;
        } else if ("完成".equals(pk)) {
            actionCode = 6;
        } else if ("全选".equals(pk)) {
            actionCode = 7;
        }
    }

    public void setCallback(PersonalViewCallback callback) {
        this.callback = callback;
    }
}
