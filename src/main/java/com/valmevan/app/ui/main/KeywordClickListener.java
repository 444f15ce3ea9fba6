/*
 * Opens HouseListActivity for a tapped search history entry. It passes the entry itself, the
 * activity's current houseType and a fixed houseListInterfaceSelect value.
 */
package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.bean.BaseSearchBean;
import com.valmevan.app.ui.houselist.HouseListActivity;

class KeywordClickListener implements OnItemClickListener<BaseSearchBean> {
    final MainSearchActivity activity;

    KeywordClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onItemClick(BaseSearchBean item, View view) {
            String keyword = item.getKeyword();
            Bundle intent_bundle = new Bundle();
            // The entry is stored under the key HouseKeyWordBean, while
            // SearchSuggestionClickListener uses HouseSearchBean for its items. Both send
            // houseListInterfaceSelect 20482.
            intent_bundle.putSerializable("HouseKeyWordBean", item);
            intent_bundle.putInt("houseType", activity.houseType);
            intent_bundle.putInt("houseListInterfaceSelect", 20482);
            activity.openActivityWithExtras(HouseListActivity.class, intent_bundle);
        }


    }
