/*
 * Handles a tap on a remote search result. It first saves the result to search history. The search
 * type then picks the screen to open: area (1), business district (2) or community ranking (3).
 * That screen gets the name, a SearchBackBean and the bean itself, and any live instance of the
 * other two screens is finished. The search activity is finished in every case.
 */
package com.valmevan.app.ui.marketquotations;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.model.quotation.SearchBackBean;

class HouseSearchItemClickListener implements OnItemClickListener<HouseSearchBean> {

    final MaeketSearchHistoryActivity activity;

    HouseSearchItemClickListener(MaeketSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(HouseSearchBean data, View view) {
        // parentId is parsed with Integer.valueOf, so a non-numeric or null parent id throws
        // before anything is saved or opened. searchId becomes a string by concatenation.
        activity.saveHistory(data.getSearchName(), "" + data.getSearchId(), data.getSearchType(), Integer.valueOf(data.getParentId()), data.getParentName());
        // Each branch stores the name under its own key: districtName, sqName or xqname.
        if (data.getSearchType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("districtName",
                    data.getSearchName());
            bundle.putSerializable("searchBarck", new SearchBackBean(data.getParentName(), Integer.valueOf(data.getParentId()),
                    data.getSearchName(), data.getSearchId()));// 搜索ID
            bundle.putSerializable("HouseKeyWordBean", data);
            activity.openActivityWithExtras(MarketAreaActivity.class, bundle);
            // In this branch an existing MarketAreaActivity.instance is left alone. Each branch
            // finishes only the other two screen types, never one of its own target type.
            if (MarketBusinessDistrictActivity.instance != null) {
                MarketBusinessDistrictActivity.instance.finish();
            }
            if (CellTransactionRankingActivity.instance != null) {
                CellTransactionRankingActivity.instance.finish();
            }
        } else if (data.getSearchType() == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("sqName",
                    data.getSearchName());
            bundle.putSerializable("searchBarck", new SearchBackBean(data.getParentName(), Integer.valueOf(data.getParentId()),
                    data.getSearchName(), data.getSearchId()));
            bundle.putSerializable("HouseKeyWordBean", data);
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
                    data.getSearchName());
            bundle.putSerializable("HouseKeyWordBean", data);
            bundle.putSerializable("searchBarck", new SearchBackBean(data.getParentName(), Integer.valueOf(data.getParentId()),
                    data.getSearchName(), data.getSearchId()));
            activity.openActivityWithExtras(CellTransactionRankingActivity.class, bundle);
            if (MarketAreaActivity.instance != null) {
                MarketAreaActivity.instance.finish();
            }
            if (MarketBusinessDistrictActivity.instance != null) {
                MarketBusinessDistrictActivity.instance.finish();
            }
        }
        // This runs for every type, so a result whose type is not 1, 2 or 3 is saved to history
        // and closes the search screen without opening anything.
        activity.finish();
    }
}
