/*
 * Opens HouseListActivity for a tapped suggestion. The HouseSearchBean goes under the key
 * HouseSearchBean, together with the activity's houseType and the same houseListInterfaceSelect
 * value, 20482, that history entries use.
 */
package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.ui.houselist.HouseListActivity;

class SearchSuggestionClickListener implements OnItemClickListener<HouseSearchBean> {
    final SearchResultCallback callback;

    SearchSuggestionClickListener(SearchResultCallback callback) {
        this.callback = callback;
    }

        @Override
        public void onItemClick(HouseSearchBean item, View view) {
            Bundle intent_bundle = new Bundle();
            intent_bundle.putSerializable("HouseSearchBean", item);
            intent_bundle.putInt("houseType", callback.activity.houseType);
            intent_bundle.putInt("houseListInterfaceSelect", 20482);
            callback.activity.openActivityWithExtras(HouseListActivity.class, intent_bundle);
        }

    }
