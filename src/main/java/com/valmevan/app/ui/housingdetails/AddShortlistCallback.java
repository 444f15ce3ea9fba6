/*
 * Handles the reply to a request that adds the current house to the shortlist bag on
 * HousingDetailsActivity. On success it shows a toast, raises the activity's shared count and
 * badge, and sets the activity's flag, which ShortlistDialogHelper and ShortlistJoinClickListener
 * read to block a second add. Failure paths only show a toast.
 */
package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class AddShortlistCallback extends NetCallbacks.NetCallback {
    private final HousingDetailsActivity activity;

    AddShortlistCallback(HousingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        handleAddResult((String) result, fromCache);
    }

    public void handleAddResult(final String result, final boolean fromCache) {

        AppUtils.showToast("成功添加到选房袋!");
        //更新加入选房袋数量
        activity.updateMessageBadge((++activity.count));
        //更新加入选房袋标志位
        activity.flag = true;
    }

    @Override
    public void onError(int errorNum, String errorMsg) {
        super.onError(errorNum, errorMsg);
        AppUtils.showToast(errorMsg);
    }

    @Override
    public void noData(int flag) {
        super.noData(flag);
        AppUtils.showToast("该房源不能添加选房袋!");
    }

    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        AppUtils.showToast("网络无法连接");
    }
}
