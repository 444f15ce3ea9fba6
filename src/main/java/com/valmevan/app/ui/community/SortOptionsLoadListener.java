/*
 * When CityDataLoader delivers the sort filters, this listener fills moreMenuPopup with them,
 * toggles it against layoutCommunityList, and attaches a new SortSelectListener. The popup is
 * updated before it is toggled, so it opens with the new options.
 */
package com.valmevan.app.ui.community;

import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.search.SearchFilter;

import java.util.ArrayList;
import java.util.List;

class SortOptionsLoadListener implements CityDataLoader.ResultCallback {
    final CommListActivity.MoreMenuClickListener outer;

    SortOptionsLoadListener(CommListActivity.MoreMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(List<SearchFilter> result) {
        // The cast requires the loader to pass an ArrayList. Any other List type throws
        // ClassCastException.
        outer.activity.moreMenuPopup.updateList((ArrayList<SearchFilter>) result, false);
        outer.activity.moreMenuPopup.toggle(outer.activity.layoutCommunityList);
        // A new SortSelectListener is set on each load, replacing the previous one.
        outer.activity.moreMenuPopup.setListener(outer.activity.new SortSelectListener());
    }
}
