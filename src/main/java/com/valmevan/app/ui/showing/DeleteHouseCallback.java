/*
 * Handles the reply to removing houses from the cart on ShowingHouseListActivity. A delivered
 * result closes the delete dialog, shows a success toast and reloads the list with
 * loadData(false). Empty data and errors get only the base handling, so the dialog stays open.
 */
package com.valmevan.app.ui.showing;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import org.xutils.common.util.LogUtil;

/** HTTP callback for delete house from cart */
class DeleteHouseCallback extends NetCallbacks.NetCallback {
    final ShowingHouseListActivity activity;

    DeleteHouseCallback(ShowingHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        handleDeleteResult((Boolean) data, isCache);
    }

    public void handleDeleteResult(Boolean success, boolean isCache) {
        // The boolean result is only logged; the steps below run for true and false alike.
        LogUtil.d(ShowingHouseListActivity.class.getSimpleName() + success);
        activity.deleteDialog.dismiss();
        AppUtils.showToast("删除成功");
        activity.loadData(false);
    }

    @Override
    public void noData(int resultCode) {
        super.noData(resultCode);
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
    }

    @Override
    public void onNetError(int resultCode) {
        super.onNetError(resultCode);
    }
}
