/*
 * Builds RetingCareFragment's third option lists, names and request params, from SearchFilter
 * results.
 */
package com.valmevan.app.ui.personalcenter;

import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.search.SearchFilter;

import java.util.List;

class RetingCareParamListCallback implements CityDataLoader.ResultCallback {
    final RetingCareFragment retingFragment;

    RetingCareParamListCallback(RetingCareFragment fragment) {
        this.retingFragment = fragment;
    }

    @Override
    public void onResult(List<SearchFilter> searchHouse) {
        // Only thirdOptionValues gets the leading "不限", so it runs one ahead of thirdOptions: name
        // i pairs with value i + 1, which is why the item click reads thirdOptions at position -
        // 1.
        retingFragment.thirdOptionValues.add("不限");
        for (int i = 0; i < searchHouse.size(); i++) {
            retingFragment.thirdOptions.add(searchHouse.get(i).getName());
            retingFragment.thirdOptionValues.add(searchHouse.get(i).getParam());
        }
    }
}
