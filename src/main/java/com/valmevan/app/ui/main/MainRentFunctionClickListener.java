/*
 * Routes taps on the rent page's top function items, by item name, to the house list or the
 * apartment web list after tracking the tap. Names other than the two matched do nothing.
 */
package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.adapter.main.MainPagerAdapter;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.ui.houselist.HouseListActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ResourceUtils;

class MainRentFunctionClickListener implements OnItemClickListener<MainPagerAdapter.TabItem> {
    final MainRentHouseFragment fragment;

    MainRentFunctionClickListener(MainRentHouseFragment mainRentHouseFragment) {
        this.fragment = mainRentHouseFragment;
    }

    public void onItemClick(MainPagerAdapter.TabItem item, View view) {
        Bundle bundle = new Bundle();
        switch (item.getName()) {
            // The first name tracks the tap and opens the house list with houseType 2.
            case "普租":
                fragment.clickCollect.track(50);
                bundle.putInt("houseType", 2);
                fragment.startPageWithView(HouseListActivity.class, bundle, view);
                break;
            case "公寓":
                // When checkModuleAccessWithDialog passes, the apartment web list opens. Otherwise
                // the house list opens, filtered to one brand.
                if (fragment.checkModuleAccessWithDialog(4, "公寓", false)) {
                    fragment.clickCollect.track(51);
                    fragment.openWebView(4, Constants.HOUSE_INIT_LIST_URL, "公寓");
                } else {
                    bundle.putInt("houseType", 2);
                    RentHouseKeywordBean keywordBean = new RentHouseKeywordBean();
                    // Brand code and brand name come from the same index, 1, of two parallel
                    // string arrays, so the arrays must stay aligned and hold at least two entries
                    // each.
                    keywordBean.setBrand(ResourceUtils.getStringArray(fragment.getActivity(), R.array.rent_type_brand_index)[1]);
                    keywordBean.setBrandName(ResourceUtils.getStringArray(fragment.getActivity(), R.array.rent_type_brand)[1]);
                    bundle.putSerializable("HouseKeyWordBean", keywordBean);
                    fragment.startPageWithView(HouseListActivity.class, bundle, view);
                }
                break;
        }
    }
}
