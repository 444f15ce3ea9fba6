package com.valmevan.app.ui.personalcenter;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Applies the chosen filter. filterType 1 sets priceFilter, 2 sets areaFilter and 3 sets
 * communityNameFilter; any other value does nothing.
 */
class RetingCareItemClickListener implements AdapterView.OnItemClickListener {
    final RetingCareFragment retingFragment;
    final String[] filterNames;
    final List filterValues;

    RetingCareItemClickListener(RetingCareFragment fragment, String[] names, List values) {
        retingFragment = fragment;
        filterNames = names;
        filterValues = values;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is "不限" in every list. It clears that filter: types 1 and 2 refilter locally,
        // while type 3 re-requests from the server.
        if (position == 0) { //"不限"项的处理
            switch (retingFragment.filterType) {
                case 1:
                    // If "不限" is the only entry, the checkbox is just closed and nothing is
                    // filtered.
                    if (filterNames.length == 1) {
                        retingFragment.currentFilterCheckBox.setChecked(false);
                        break;
                    }
                    retingFragment.priceFilter = null;
                    retingFragment.filterHouseList(retingFragment.priceFilter, retingFragment.areaFilter, "不限");
                    break;
                case 2:
                    retingFragment.areaFilter = null;
                    retingFragment.filterHouseList(retingFragment.priceFilter, retingFragment.areaFilter, "不限");
                    break;
                case 3:
                    retingFragment.communityNameFilter = null;
                    retingFragment.requestFilteredHouses(retingFragment.communityIdFilter, retingFragment.bedroomFilter, retingFragment.communityNameFilter, retingFragment.currentPage);
                    retingFragment.currentFilterCheckBox.setText("不限");
                    retingFragment.currentFilterCheckBox.setChecked(false);
                    break;
            }
            return;
        }
        // Entries in filterValues must be Strings. Position must be within both filterValues and
        // the list read in each case.
        String text = (String) filterValues.get(position);
        switch (retingFragment.filterType) {
            case 1:
                retingFragment.priceFilter = (String) filterValues.get(position);
                retingFragment.filterHouseList(retingFragment.priceFilter, retingFragment.areaFilter, text);
                // Reads pendingIds at the same position, which relies on it being parallel to this
                // list with null at 0.
                retingFragment.communityIdFilter = (Integer) retingFragment.pendingIds.get(position);
                break;
            case 2:
                retingFragment.areaFilter = (String) retingFragment.pendingNames.get(position);
                retingFragment.filterHouseList(retingFragment.priceFilter, retingFragment.areaFilter, text);
                // The same pendingNames entry becomes both areaFilter and bedroomFilter.
                retingFragment.bedroomFilter = (String) retingFragment.pendingNames.get(position);//把该项的值赋值给bedroom，用于传递给后台
                break;
            case 3:
                retingFragment.communityNameFilter = (String) retingFragment.thirdFilterList.get(position);
                retingFragment.requestFilteredHouses(retingFragment.communityIdFilter, retingFragment.bedroomFilter, retingFragment.communityNameFilter, retingFragment.currentPage);
                // Label and highlight change only for a non-null param. The checkbox is closed in
                // either case.
                if (retingFragment.communityNameFilter != null) {
                    retingFragment.currentFilterCheckBox.setText((CharSequence) retingFragment.thirdFilterItems.get(position));
                    retingFragment.currentFilterCheckBox.setTextColor(Color.parseColor("#ffffde18"));
                }
                retingFragment.currentFilterCheckBox.setChecked(false);
                break;
        }
    }
}
