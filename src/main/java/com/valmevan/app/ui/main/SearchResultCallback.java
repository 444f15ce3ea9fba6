/*
 * Shows the search suggestion reply in MainSearchActivity: it hides the no-data layout, makes the
 * list visible and fills it through a SearchSuggestionAdapter. Each failure path (no data, network
 * error or error) shows the activity's no-data view instead.
 */
package com.valmevan.app.ui.main;

import android.view.View;

import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.net.NetCallback;

import java.util.ArrayList;

class SearchResultCallback extends NetCallback {
	final MainSearchActivity activity;
	
    SearchResultCallback(MainSearchActivity activity) {
		this.activity = activity;
	}
		@Override
		public void getData(Object data, boolean fromCache) {
			// Unchecked cast: the request must deliver an ArrayList of HouseSearchBean.
			ArrayList<HouseSearchBean> houseSBs = (ArrayList<HouseSearchBean>) data;
			this.showSearchList(houseSBs, fromCache);
		}

    public void showSearchList(ArrayList<HouseSearchBean> houseSBs, boolean fromCache) {
        activity.noDataLayout.setVisibility(View.GONE);
        activity.searchList.setVisibility(View.VISIBLE);
        // The adapter is created once and kept in historyAdapter. Later replies only replace its
        // items, so the click listener is attached a single time.
        if (activity.historyAdapter == null) {
            activity.historyAdapter = new SearchSuggestionAdapter(this, houseSBs, activity);
            activity.historyAdapter.setOnItemClickListener(new SearchSuggestionClickListener(this));
        } else {
            activity.historyAdapter.setItems(houseSBs);
        }
        // setAdapter runs on every reply and re-attaches the same adapter to the list.
        activity.searchList.setAdapter(activity.historyAdapter);
    }


		@Override
		public void noData(int error) {
            activity.showNoData();
		}

        @Override
        public void onNetError(int error) {
            activity.showNoData();
        }

        @Override
		public void onError(int error, String msg) {
            activity.showNoData();
		}
	}
