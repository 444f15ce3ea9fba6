/*
 * Handles the city info response and decides whether to show the city activity dialog. The dialog
 * is shown the first time no stored CityRecord matches the current uid; after that it is shown
 * only when at least 7 days have passed since the stored time. The record is keyed by uid, which
 * is the empty string when logged out, and by Constants.SUCCESS_CODE as the city id. Its time is
 * refreshed each time the dialog is shown.
 */
package com.valmevan.app.ui;

import com.valmevan.app.bean.CityInfo;
import com.valmevan.app.bean.CityRecord;
import com.valmevan.app.bean.RentActivityItemListBean;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.net.NetCallbacks.NetCallback;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;

/** 接口返回：请求城市信息 */
class CityInfoCallback extends NetCallback {

    final MainActivity activity;

    CityInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean cache) {
        syncCityRecord((RentActivityItemListBean) data, cache);
    }

    public void syncCityRecord(RentActivityItemListBean listResult, boolean cache) {
        try {
            // A null or empty list ends processing without showing the dialog or touching the
            // database.
            if (listResult.getList() == null || listResult.getList().size() == 0) {
                return;
            }
            CityInfo cityInfo = (CityInfo) listResult.getList().get(0);
            // Logged-out users are looked up under an empty-string uid, which matches the uid
            // written for them when a new record is created.
            Object uid = "";
            if (activity.isLoggedIn()) {
                uid = activity.getCurrentUser().getUid();
            }
            CityRecord record =
                DatabaseManager.INSTANCE.getManager().selector(CityRecord.class)
                    .where("uid", "=", uid)
                    .and("cityid", "=", Constants.SUCCESS_CODE)
                    .findFirst();
            // A missing record means the dialog is shown at once and a new record is saved with
            // the server's system time.
            if (record == null) {
                // 本地还没有该城市的记录
                activity.showActivityDialog(cityInfo);
                CityRecord cityRecord = new CityRecord();
                cityRecord.setTime(cityInfo.getSystem_time());
                cityRecord.setCityId(Constants.SUCCESS_CODE);
                if (activity.isLoggedIn()) {
                    cityRecord.setUid(String.valueOf((activity.getCurrentUser().getUid())));
                } else {
                    cityRecord.setUid("");
                }
                DatabaseManager.INSTANCE.insertOrUpdate(cityRecord);
            } else {
                // 已有记录，距上次记录满7天时再次处理
                int day = DateUtils.countDaysBetween(record.getTime() * 1000L, cityInfo.getSystem_time() * 1000L);
                if (day >= 7) {
                    activity.showActivityDialog(cityInfo);
                    record.setTime(cityInfo.getSystem_time());
                    DatabaseManager.INSTANCE.insertOrUpdate(record);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void noData(int code, String message) {
        // Only the code is passed to the superclass; the message is dropped.
        super.noData(code);
    }
}
