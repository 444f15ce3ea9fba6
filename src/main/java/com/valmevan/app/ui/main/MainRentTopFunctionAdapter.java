/*
 * Binds the rent page's top function items to one layout, showing each item's icon resource and
 * name. The list and context are passed to UniversalAdapter.
 */
package com.valmevan.app.ui.main;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.main.MainPagerAdapter;

import java.util.List;

class MainRentTopFunctionAdapter extends UniversalAdapter<MainPagerAdapter.TabItem> {
    final MainRentHouseFragment fragment;

    MainRentTopFunctionAdapter(MainRentHouseFragment mainRentHouseFragment, List list, Context context) {
        super(list, context);
        this.fragment = mainRentHouseFragment;
    }

    @Override
    public int getLayoutId(int position) {
        // The layout does not depend on the position.
        return R.layout.item_main_top_function;
    }

    @Override
    public void convert(UniversalVH universalVH, MainPagerAdapter.TabItem tabItem, int position) {
        universalVH.setImageResource(R.id.iv_img, tabItem.getRes());
        universalVH.setText(R.id.tv_content, tabItem.getName());
    }
}
