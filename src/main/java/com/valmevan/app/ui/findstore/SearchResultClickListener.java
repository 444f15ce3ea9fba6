/*
 * Turns a tapped search result into the screen's result. It saves a new history entry with the
 * item's keyword, coordinates and community id, or refreshes an existing entry's time through
 * touchHistory. It then returns id, keyword and count, plus coordinates depending on searchType,
 * with RESULT_OK. Finally it hides the keyboard and closes with a slide animation.
 */
package com.valmevan.app.ui.findstore;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valmevan.app.R;
import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.store.StoreItem;
import com.valmevan.app.store.StoreSearch;
import com.valmevan.app.utils.Constants;

class SearchResultClickListener implements OnItemClickListener<StoreItem> {
    final StoreSearchActivity activity;

    SearchResultClickListener(StoreSearchActivity storeSearchActivity) {
        this.activity = storeSearchActivity;
    }

    @Override
    public void onItemClick(StoreItem storeItem, View view) {
        // Store the keyword in the history, or refresh its time if it is already there
        if (!this.activity.hasKeyword(storeItem.getName())) {
            StoreSearch storeSearch = new StoreSearch();
            storeSearch.setKeyword(storeItem.getName());
            storeSearch.setX(storeItem.getX());
            storeSearch.setY(storeItem.getY());
            storeSearch.setCommunityid(storeItem.getCommunityid());
            storeSearch.setTime(System.currentTimeMillis());
            this.activity.saveHistory(storeSearch);
        } else {
            this.activity.touchHistory(storeItem.getName());
        }
        Intent intent = new Intent();
        intent.putExtra("id", storeItem.getCommunityid());
        intent.putExtra("keyword", storeItem.getName());
        intent.putExtra("count", storeItem.getCount());
        // Same rule as the history click: 300 sends the item's own x and y, 100 sends the current
        // position from Constants, and any other value sends no coordinates.
        if (this.activity.searchType == 300) {
            intent.putExtra("x", storeItem.getX());
            intent.putExtra("y", storeItem.getY());
        } else if (this.activity.searchType == 100) {
            intent.putExtra("x", String.valueOf(Constants.LONGITUDE));
            intent.putExtra("y", String.valueOf(Constants.LATITUDE));
        }
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.slide_left_recome, R.anim.slide_left_out);
    }
}
