/*
 * Single-method callback receiving the picked position and its SearchFilter.
 */
package com.valmevan.app.view.popview_select;

import com.valmevan.app.search.SearchFilter;

public interface OnConditionSelectListener {
    public void onConditionSelected(int position, SearchFilter selected);
}
