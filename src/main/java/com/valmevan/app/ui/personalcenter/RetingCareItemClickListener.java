/*
 * Handles a pick in one of RetingCareFragment's three filter popups. The fragment's popupType says
 * which popup is open. Popups 1 and 2 filter the loaded houses locally through filterHouses, while
 * popup 3 asks the server again through loadCareList with all three filter values.
 */
package com.valmevan.app.ui.personalcenter;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Applies the chosen filter. popupType 1 sets filterLabel and filterId, 2 sets filterValue and
 * bedroomFilter, and 3 sets communityFilter; any other value does nothing.
 */
class RetingCareItemClickListener implements AdapterView.OnItemClickListener {
    final RetingCareFragment retingFragment;
    /**
     * Used only to check for a single-entry popup in the no-limit case of popup 1.
     */
    final String[] filterNames;
    /**
     * Indexed by the clicked row to get its label, so it needs at least as many entries as the
     * list shows.
     */
    final List filterValues;

    RetingCareItemClickListener(RetingCareFragment fragment, String[] names, List values) {
        retingFragment = fragment;
        filterNames = names;
        filterValues = values;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the no-limit row: it clears the open popup's filter and returns before
        // filterValues is read.
        if (position == 0) { //"不限"项的处理
            switch (retingFragment.popupType) {
                case 1:
                    // In popup 1 a name array with one entry only unchecks the current checkbox;
                    // nothing is filtered.
                    if (filterNames.length == 1) {
                        retingFragment.currentCheckBox.setChecked(false);
                        break;
                    }
                    retingFragment.filterLabel = null;
                    // firstOptionIds holds null at index 0, so filterId becomes null here.
                    retingFragment.filterId = retingFragment.firstOptionIds.get(position);
                    retingFragment.filterHouses(retingFragment.filterLabel, retingFragment.filterValue, "不限");
                    break;
                case 2:
                    retingFragment.filterValue = null;
                    retingFragment.bedroomFilter = null;
                    retingFragment.filterHouses(retingFragment.filterLabel, retingFragment.filterValue, "不限");
                    break;
                case 3:
                    retingFragment.communityFilter = null;
                    // The server query uses the filterId and bedroomFilter already chosen, then
                    // the checkbox shows the no-limit label and is unchecked.
                    retingFragment.loadCareList(retingFragment.filterId, retingFragment.bedroomFilter, retingFragment.communityFilter, retingFragment.currentPage);
                    retingFragment.currentCheckBox.setText("不限");
                    retingFragment.currentCheckBox.setChecked(false);
                    break;
            }
            return;
        }
        // The row's label, passed to filterHouses as its third argument.
        String text = (String) filterValues.get(position);
        switch (retingFragment.popupType) {
            case 1:
                retingFragment.filterLabel = (String) filterValues.get(position);
                retingFragment.filterHouses(retingFragment.filterLabel, retingFragment.filterValue, text);
                // Reads firstOptionIds at the same position, which relies on it being parallel to this
                // list with null at 0.
                retingFragment.filterId = retingFragment.firstOptionIds.get(position);
                break;
            case 2:
                retingFragment.filterValue = retingFragment.secondOptionValues.get(position);
                retingFragment.filterHouses(retingFragment.filterLabel, retingFragment.filterValue, text);
                // The same secondOptionValues entry becomes both filterValue and bedroomFilter.
                retingFragment.bedroomFilter = retingFragment.secondOptionValues.get(position);//把该项的值赋值给bedroom，用于传递给后台
                break;
            case 3:
                retingFragment.communityFilter = retingFragment.thirdOptionValues.get(position);
                // The reload happens before the checkbox text changes, using whatever filterId and
                // bedroomFilter the other popups left.
                retingFragment.loadCareList(retingFragment.filterId, retingFragment.bedroomFilter, retingFragment.communityFilter, retingFragment.currentPage);
                if (retingFragment.communityFilter != null) {
                    // thirdOptions lacks the leading "不限" that thirdOptionValues has, hence
                    // position - 1; for example, row 2 shows thirdOptions[1], which pairs with
                    // thirdOptionValues[2].
                    retingFragment.currentCheckBox.setText(retingFragment.thirdOptions.get(position - 1));
                    retingFragment.currentCheckBox.setTextColor(Color.parseColor("#ffffde18"));
                }
                // Every popup 3 pick ends by unchecking the checkbox, whether or not the label
                // changed.
                retingFragment.currentCheckBox.setChecked(false);
                break;
        }
    }
}
