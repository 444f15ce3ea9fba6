/*
 * Tapping a search-history entry stamps it with the current time and writes it back to the
 * database. It then returns the entry to the caller. Entries of type 4 are returned as the whole
 * record. All other types are returned as keyword, id as a string, and type.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.detail.CommSearchHistory;

class SearchHistoryItemClickListener implements OnItemClickListener<CommSearchHistory> {
    final CommSearchActivity activity;

    SearchHistoryItemClickListener(CommSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(CommSearchHistory history, View view) {
        // The timestamp is updated before insertOrUpdate, so the stored row carries the new time.
        history.setTime(System.currentTimeMillis());
        DatabaseManager.INSTANCE.insertOrUpdate(history);
        if (history.getSearchType() == 4) {
            activity.returnSelectedHistory(history);
        } else {
            activity.finishWithResult(history.getKeyword(), "" + history.getSearchId(), history.getSearchType());
        }
    }
}
