/*
 * Shows the new main page's activity dialog for the first item of a list result at most once every
 * seven days per user and city. This is tracked by a CityRecord row holding the item's system_time
 * from the last showing. A forced refresh always shows the dialog and leaves the row untouched,
 * while a missing row shows it and creates the row.
 */
package com.valmevan.app.ui.main;

import com.valmevan.app.bean.CityRecord;
import com.valmevan.app.bean.MainPagerItem;
import com.valmevan.app.bean.RentActivityListBean;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;

class MainPageNewHomeCallback extends NetCallbacks.NetCallback<RentActivityListBean> {
    final MainPageFragmentNew fragment;
    final boolean forceRefresh;

    MainPageNewHomeCallback(MainPageFragmentNew mainPageFragmentNew, boolean forceRefresh) {
        this.fragment = mainPageFragmentNew;
        this.forceRefresh = forceRefresh;
    }

    public void getData(RentActivityListBean rentActivityListBean, boolean isCache) {
        handleHomeResult(rentActivityListBean, isCache);
    }

    public void handleHomeResult(RentActivityListBean rentActivityListBean, boolean isCache) {
        try {
            // A detached or destroyed fragment, or a null or empty list, ends here with nothing
            // shown.
            if (fragment.getActivity() == null || fragment.destroyed || rentActivityListBean.getList() == null || rentActivityListBean.getList().size() == 0) {
                return;
            }
            MainPagerItem mainPagerItem = (MainPagerItem) rentActivityListBean.getList().get(0);
            // The lookup uses the session uid when logged in, or an empty uid otherwise, together
            // with the current city code.
            CityRecord cityRecord = DatabaseManager.INSTANCE.getManager().selector(CityRecord.class)
                    .where("uid", "=", fragment.isLoggedIn() ? fragment.getUserSession().getUid() : "")
                    .and("cityid", "=", Constants.SUCCESS_CODE).findFirst();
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
                    // The uid is stored as a string built from the session uid.
                    cityRecord.setUid("" + fragment.getUserSession().getUid());
                } else {
                    cityRecord.setUid("");
                }
                DatabaseManager.INSTANCE.insertOrUpdate(cityRecord);
                return;
            }
            // Seconds are scaled to milliseconds before the days are counted. Example: stored 1000
            // and system_time 605800 are 604800 s apart, seven full days, which passes when the
            // day count reports 7.
            if (DateUtils.countDaysBetween(cityRecord.getTime() * 1000L, mainPagerItem.getSystem_time() * 1000L) >= 7) {
                fragment.showActivityDialog(mainPagerItem);
                // The stored time moves only when the dialog actually shows.
                cityRecord.setTime(mainPagerItem.getSystem_time());
                DatabaseManager.INSTANCE.insertOrUpdate(cityRecord);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void noData(int errorCode, String msg) {
        super.noData(errorCode);
    }
}
