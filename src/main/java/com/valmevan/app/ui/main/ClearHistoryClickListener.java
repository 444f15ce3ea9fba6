/*
 * Clears the saved search history for the activity's current house type when tapped. It then has
 * the activity reload its history list so the view reflects the deletion.
 */
package com.valmevan.app.ui.main;

import android.view.View;

import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.utils.Constants;

class ClearHistoryClickListener implements View.OnClickListener {
    final MainSearchActivity activity;

    ClearHistoryClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // houseType 1 deletes SecondHouseSearchHistory rows and 2 deletes RentHouseKeywordBean
        // rows, both matched on cityId equal to Constants.SUCCESS_CODE. Any other type deletes
        // nothing but still reloads the history.
        if (activity.houseType == 1) {
            DatabaseManager.INSTANCE.delete(SecondHouseSearchHistory.class, "cityId", "=", Constants.SUCCESS_CODE);
        } else if (activity.houseType == 2) {
            DatabaseManager.INSTANCE.delete(RentHouseKeywordBean.class, "cityId", "=", Constants.SUCCESS_CODE);
        }
        activity.loadHistory();
    }

}
