/*
 * Handles taps on a level list in the filter popup. It stores the tapped row index in the popup
 * field chosen by mode, then reports the row's SearchFilter (or null for row 0) to the popup
 * listener with the same mode.
 */
package com.valmevan.app.view;

import android.view.View;
import android.widget.AdapterView;

import com.valmevan.app.search.SearchFilter;

class LevelItemClickListener implements AdapterView.OnItemClickListener {
    final FilterPopupWindow owner;
    final int mode;
    
    LevelItemClickListener(FilterPopupWindow owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Modes other than 2 and 3 store no index but are still reported to the listener.
        if (mode == 2) {
            owner.selectedIndexType2 = position;
        } else if (mode == 3) {
            owner.selectedIndexType3 = position;
        }
        
        // The first row clears the selection
        if (position == 0) {
            owner.listener.onOptionSelected(null, mode);
        } else {
            SearchFilter filter = (SearchFilter) parent.getItemAtPosition(position);
            owner.listener.onOptionSelected(filter, mode);
        }
    }

}
