/*
 * Appends each SearchFilter's name and param to RetingCareFragment's second option lists, keeping
 * secondOptions and secondOptionValues parallel index by index.
 */
package com.valmevan.app.ui.personalcenter;

import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.search.SearchFilter;

import java.util.List;

class RetingCareNameListCallback implements CityDataLoader.ResultCallback {
    final RetingCareFragment retingFragment;

    RetingCareNameListCallback(RetingCareFragment fragment) {
        this.retingFragment = fragment;
    }

    @Override
    public void onResult(List<SearchFilter> searchHouse) {
        // Neither list is cleared first; each call appends to what is already there.
        for (int i = 0; i < searchHouse.size(); i++) {
            retingFragment.secondOptions.add(searchHouse.get(i).getName());
            retingFragment.secondOptionValues.add(searchHouse.get(i).getParam());
        }
    }
}
