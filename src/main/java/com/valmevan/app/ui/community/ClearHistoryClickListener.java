/*
 * Clicking clear deletes the stored community search-history rows selected by the cityId filter.
 * It then reloads the history, so the list matches the database.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.detail.CommSearchHistory;
import com.valmevan.app.utils.Constants;

class ClearHistoryClickListener implements View.OnClickListener {
    final CommSearchActivity activity;

    ClearHistoryClickListener(CommSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatabaseManager.INSTANCE.delete(CommSearchHistory.class, "cityId", "=", Constants.SUCCESS_CODE);
        activity.loadHistory();
    }
}
