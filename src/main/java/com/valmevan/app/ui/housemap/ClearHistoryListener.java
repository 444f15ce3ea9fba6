/*
 * Clears stored search keywords for the current house type when tapped, then reloads the history
 * list so the screen shows the deletion.
 */
package com.valmevan.app.ui.housemap;

import android.view.View;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.search.RentHouseKeyword;
import com.valmevan.app.search.SecondHouseKeywordBean;
import com.valmevan.app.utils.Constants;

class ClearHistoryListener implements View.OnClickListener {
    final MapSearchActivity activity;

    ClearHistoryListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // houseType 1 clears second-hand keywords and 2 clears rent keywords, matching rows whose
        // cityId equals Constants.SUCCESS_CODE, the value SearchResultCallback writes; any other
        // type deletes nothing but still reloads.
        if (activity.houseType == 1) {
            DatabaseManager.INSTANCE.delete(SecondHouseKeywordBean.class, "cityId", "=", Constants.SUCCESS_CODE);
        } else if (activity.houseType == 2) {
            DatabaseManager.INSTANCE.delete(RentHouseKeyword.class, "cityId", "=", Constants.SUCCESS_CODE);
        }
        activity.loadHistory();
    }
}
