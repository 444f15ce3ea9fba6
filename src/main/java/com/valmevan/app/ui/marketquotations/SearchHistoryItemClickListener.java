/*
 * Replays a saved search from the history list. It stamps the entry with the current time, writes
 * it back through the database manager and puts the keyword in the search box. It then opens the
 * area (1), business district (2) or community ranking (3) screen and finishes any live instance
 * of the other two. The search activity is finished afterwards.
 */
package com.valmevan.app.ui.marketquotations;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.broker.MarketSearch;
import com.valmevan.app.model.quotation.SearchBackBean;

class SearchHistoryItemClickListener implements OnItemClickListener<MarketSearch> {

    final MaeketSearchHistoryActivity activity;

    SearchHistoryItemClickListener(MaeketSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(MarketSearch data, View view) {
        data.setTime(System.currentTimeMillis());
        DatabaseManager.INSTANCE.insertOrUpdate(data);
        activity.editText.setText(data.getKeyword());
        Log.d("TTT", "onItemClick: " + data.getKeyword());
        if (data.getSearchType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("districtName",
                    data.getKeyword());
            // searchId is stored as text and parsed here with Integer.parseInt, so a non-numeric
            // id throws after the history entry has already been updated. regionId fills the slot
            // where remote results pass parentId.
            bundle.putSerializable("searchBarck", new SearchBackBean(data.getParentName(), data.getRegionId(),
                    data.getKeyword(), Integer.parseInt(data.getSearchId())));// 搜索ID
            // Only the name and the SearchBackBean are sent; unlike a tapped remote result, no
            // HouseKeyWordBean extra is added.
            activity.openActivityWithExtras(MarketAreaActivity.class, bundle);
            if (MarketBusinessDistrictActivity.instance != null) {
                MarketBusinessDistrictActivity.instance.finish();
            }
            if (CellTransactionRankingActivity.instance != null) {
                CellTransactionRankingActivity.instance.finish();
            }
        } else if (data.getSearchType() == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("sqName",
                    data.getKeyword());
            bundle.putSerializable("searchBarck", new SearchBackBean(data.getParentName(), data.getRegionId(),
                    data.getKeyword(), Integer.parseInt(data.getSearchId())));
            activity.openActivityWithExtras(MarketBusinessDistrictActivity.class, bundle);
            if (MarketAreaActivity.instance != null) {
                MarketAreaActivity.instance.finish();
            }
            if (CellTransactionRankingActivity.instance != null) {
                CellTransactionRankingActivity.instance.finish();
            }
        } else if (data.getSearchType() == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("xqname",
                    data.getKeyword());
            // As in the other branches, an open screen of this branch's own type is left alone;
            // only the other two types are finished.
            bundle.putSerializable("searchBarck", new SearchBackBean(data.getParentName(), data.getRegionId(),
                    data.getKeyword(), Integer.parseInt(data.getSearchId())));
            activity.openActivityWithExtras(CellTransactionRankingActivity.class, bundle);
            if (MarketAreaActivity.instance != null) {
                MarketAreaActivity.instance.finish();
            }
            if (MarketBusinessDistrictActivity.instance != null) {
                MarketBusinessDistrictActivity.instance.finish();
            }
        }
        // A search type other than 1, 2 or 3 opens nothing but still closes the search screen.
        activity.finish();

    }
}
