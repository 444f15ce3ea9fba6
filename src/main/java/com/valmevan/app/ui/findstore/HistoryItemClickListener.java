/*
 * Reuses a tapped history entry as the search result. It refreshes the entry's time and writes it
 * back with insertOrUpdate, then hides the keyboard. It returns a Bundle with the keyword and
 * community id under result code 2001 and closes with a slide animation.
 */
package com.valmevan.app.ui.findstore;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.store.StoreSearch;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

class HistoryItemClickListener implements OnItemClickListener<StoreSearch> {
    final StoreSearchActivity activity;

    HistoryItemClickListener(StoreSearchActivity storeSearchActivity) {
        this.activity = storeSearchActivity;
    }

    @Override
    public void onItemClick(StoreSearch storeSearch, View view) {
        storeSearch.setTime(System.currentTimeMillis());
        DatabaseManager.INSTANCE.insertOrUpdate(storeSearch);
        AppUtils.hideKeyboard(this.activity, this.activity.searchInput);
        Bundle bundle = new Bundle();
        bundle.putString("StoreSearchKeyWord", storeSearch.getKeyword());
        bundle.putString("id", storeSearch.getCommunityid());
        // With searchType 300 the coordinates saved with the entry are returned, and with 100 the
        // current position from Constants, longitude as x and latitude as y; any other value sends
        // no coordinates.
        if (this.activity.searchType == 300) {
            bundle.putString("x", storeSearch.getX());
            bundle.putString("y", storeSearch.getY());
        } else if (this.activity.searchType == 100) {
            bundle.putString("x", String.valueOf(Constants.LONGITUDE));
            bundle.putString("y", String.valueOf(Constants.LATITUDE));
        }
        // putExtras adds the Bundle to the intent that started this screen and returns that intent
        // as the result.
        this.activity.setResult(2001, this.activity.getIntent().putExtras(bundle));
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
    }
}
