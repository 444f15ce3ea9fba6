/*
 * Handles the server reply to an add-remark request made from AddRemarkActivity. On success it
 * copies the activity's remark onto its house, returns that house to the caller as the activity
 * result, hides the keyboard and leaves the screen with a transition. Errors and empty replies
 * only show the server message as a toast.
 */
package com.valmevan.app.ui.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/**
 * Callback for adding a remark.
 */
class AddRemarkCallback extends NetCallbacks.NetCallback {
    final AddRemarkActivity activity;

    AddRemarkCallback(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        // The payload is cast to Integer, so a reply of any other type throws ClassCastException
        // here.
        onRemarkAdded((Integer) result, fromCache);
    }

    public void onRemarkAdded(Integer remarkId, boolean fromCache) {
        AppUtils.showToast("添加备注成功");

        Intent intent = new Intent();
        // The remark is set on the house before the house goes into the intent, so the caller
        // receives the updated object under the "BEAN" extra.
        activity.house.setRemark(activity.remark);
        intent.putExtra("BEAN", activity.house);
        activity.setResult(Activity.RESULT_OK, intent);

        // Close keyboard
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.remarkEdit.getWindowToken(), 0);

        activity.exitWithTransition();
    }

    @Override
    public void onError(int result, String message) {
        AppUtils.showToast(message);
    }

    @Override
    public void noData(int requestCode, String message) {
        super.noData(requestCode, message);
        AppUtils.showToast(message);
    }
}
