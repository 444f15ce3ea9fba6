/*
 * Clears the saved search history when the footer under the history list is clicked, then has
 * SearchCommActivity redraw that list.
 */
package com.valmevan.app.ui.owner;

import android.view.View;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.search.SearchHistory;
import com.valmevan.app.utils.Constants;

/**
 * 清除搜索历史
 */
class ClearHistoryClickListener implements View.OnClickListener {

    final SearchCommActivity activity;

    ClearHistoryClickListener(SearchCommActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Deletes every SearchHistory row whose cityId equals Constants.SUCCESS_CODE, which is the
        // same filter that refreshHistory and saveHistory query with.
        DatabaseManager.INSTANCE.delete(SearchHistory.class, "cityId", "=", Constants.SUCCESS_CODE);
        // After the delete, refreshHistory finds no rows for that filter and switches to the empty
        // layout.
        activity.refreshHistory();
    }
}
