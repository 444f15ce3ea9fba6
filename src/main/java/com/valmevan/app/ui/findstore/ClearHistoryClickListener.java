/*
 * Clears the stored search history on click. It deletes, through DatabaseManager, the StoreSearch
 * rows whose cityId equals Constants.SUCCESS_CODE, then has the activity reload the history list
 * so the removed rows disappear at once.
 */
package com.valmevan.app.ui.findstore;

import android.view.View;

import com.valmevan.app.store.StoreSearch;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.utils.Constants;

class ClearHistoryClickListener implements View.OnClickListener {
    final StoreSearchActivity activity;

    ClearHistoryClickListener(StoreSearchActivity storeSearchActivity) {
        this.activity = storeSearchActivity;
    }

    @Override
    public void onClick(View view) {
        DatabaseManager.INSTANCE.delete(StoreSearch.class, "cityId", "=", Constants.SUCCESS_CODE);
        this.activity.loadHistory();
    }
}
