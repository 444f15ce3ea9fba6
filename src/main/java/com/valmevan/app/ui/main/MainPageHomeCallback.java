/*
 * Decides whether to show the home activity dialog for the first item of a list result. The
 * decision is limited per user and current city through a CityRecord row in the local database,
 * which holds the item's system_time from the last showing. The dialog shows on a forced refresh,
 * when no row exists, or when seven or more days have passed. The fragment's kzIcon is shown on
 * any result and hidden on no data.
 */
package com.valmevan.app.ui.main;

import android.view.View;

import com.valmevan.app.bean.CityRecord;
import com.valmevan.app.bean.MainPagerItem;
import com.valmevan.app.bean.RentActivityListBean;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;

class MainPageHomeCallback extends NetCallbacks.NetCallback<RentActivityListBean> {
    final MainPageFragment fragment;
    final boolean forceRefresh;

    MainPageHomeCallback(MainPageFragment mainPageFragment, boolean forceRefresh) {
        this.fragment = mainPageFragment;
        this.forceRefresh = forceRefresh;
    }

    public void getData(RentActivityListBean rentActivityListBean, boolean isCache) {
        handleHomeResult(rentActivityListBean, isCache);
    }

    public void handleHomeResult(RentActivityListBean rentActivityListBean, boolean isCache) {
        try {
            if (fragment.getActivity() == null || fragment.destroyed) {
                return;
            }
            // The icon becomes visible even when the list then turns out to be empty.
            fragment.kzIcon.setVisibility(View.VISIBLE);
            if (rentActivityListBean.getList() == null || rentActivityListBean.getList().size() == 0) {
                return;
            }
            MainPagerItem mainPagerItem = (MainPagerItem) rentActivityListBean.getList().get(0);
            // The row is matched on the session uid, or on an empty uid when logged out, and on
            // the current city code.
            CityRecord cityRecord = DatabaseManager.INSTANCE.getManager().selector(CityRecord.class)
                    .where("uid", "=", fragment.isLoggedIn() ? fragment.getUserSession().getUid() : "")
                    .and("cityid", "=", Constants.SUCCESS_CODE).findFirst();
            // A forced refresh shows the dialog without reading or moving the stored time.
            if (this.forceRefresh) {
                fragment.showActivityDialog(mainPagerItem);
                return;
            }
            if (cityRecord == null) {
                fragment.showActivityDialog(mainPagerItem);
                cityRecord = new CityRecord();
                cityRecord.setTime(mainPagerItem.getSystem_time());
                cityRecord.setCityId(Constants.SUCCESS_CODE);
                if (fragment.isLoggedIn()) {
                    cityRecord.setUid("" + fragment.getUserSession().getUid());
                } else {
                    cityRecord.setUid("");
                }
                DatabaseManager.INSTANCE.insertOrUpdate(cityRecord);
                return;
            }
            // Both times are multiplied by 1000, turning seconds into milliseconds. Example:
            // stored 100 and system_time 700 become 100000 and 700000 ms before the days are
            // counted.
            if (DateUtils.countDaysBetween(cityRecord.getTime() * 1000L, mainPagerItem.getSystem_time() * 1000L) >= 7) {
                fragment.showActivityDialog(mainPagerItem);
                cityRecord.setTime(mainPagerItem.getSystem_time());
                // The stored time moves only when the dialog shows, so the seven days count from
                // the last showing.
                DatabaseManager.INSTANCE.insertOrUpdate(cityRecord);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void noData(int code, String msg) {
        super.noData(code);
        fragment.kzIcon.setVisibility(View.GONE);
    }
}
