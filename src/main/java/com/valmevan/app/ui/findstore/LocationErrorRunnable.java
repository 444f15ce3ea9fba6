/*
 * Reports a failed location fix on the UI thread. It first calls onRefresh, so the refresh runs
 * before any message and whatever the error type. The location type then picks the feedback: a
 * toast for a server error, for a network exception and for any other type. TypeCriteriaException
 * instead gets a dialog whose confirm button calls openAppSettings.
 */
package com.valmevan.app.ui.findstore;

import android.view.View;

import com.baidu.location.BDLocation;
import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.DialogUtils;
import com.valmevan.app.utils.ResourceUtils;

class LocationErrorRunnable implements Runnable {
    final ShopLocationCallback callback;
    final BDLocation location;

    LocationErrorRunnable(ShopLocationCallback callback, BDLocation location) {
        this.callback = callback;
        this.location = location;
    }

    @Override
    public void run() {
        this.callback.activity.onRefresh();
        // Location error codes of the Baidu location SDK
        if (this.location.getLocType() == BDLocation.TypeServerError) {
            AppUtils.showToast("当前网络定位失败");
        } else if (this.location.getLocType() == BDLocation.TypeNetWorkException) {
            AppUtils.showToast("网络异常");
        } else if (this.location.getLocType() == BDLocation.TypeCriteriaException) {
            // For TypeCriteriaException a dialog offers to open the app settings; its cancel button only closes
            // the prompt with no other action.
            DialogUtils.showCustomDialog(this.callback.activity.context, R.layout.layout_dialog_white, R.id.dialog_prompt, R.id.dialog_title, R.id.dialog_ok, R.id.dialog_cancel, "定位服务未开启", ResourceUtils.getString(this.callback.activity, R.string.findshop_location_sign), "去开启", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // LocationErrorRunnable.this reaches the outer runnable from inside the
                    // anonymous listener, whose own this is the listener.
                    LocationErrorRunnable.this.callback.activity.openAppSettings();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else {
            // Any location type not matched above ends here with the generic failure toast.
            AppUtils.showToast("定位失败");
        }
    }
}
