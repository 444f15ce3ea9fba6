/*
 * Deletes every SearchHistory row whose cityId equals Constants.SUCCESS_CODE, the value
 * SearchEditorActionListener stores on new entries, and then reloads the activity's history list.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.agent.SearchHistory;
import com.valmevan.app.utils.Constants;

class ClearSearchHistoryListener implements View.OnClickListener {

    final AgentSearchActivity activity;

    ClearSearchHistoryListener(AgentSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatabaseManager.INSTANCE.delete(SearchHistory.class, "cityId", "=", Constants.SUCCESS_CODE);
        activity.loadHistory();
    }
}
