/*
 * Wraps another OnConditionSelectListener for the house-type box, which is index 1 of the view's
 * SmartSelectHouseView. On each selection it first updates that box's title and highlight, then
 * forwards the same arguments unchanged.
 */
package com.valmevan.app.view.popview_select;

import com.valmevan.app.search.SearchFilter;

class HouseTypeSelectListener implements OnConditionSelectListener {

    private final PopSelectExtendView view;
    private final OnConditionSelectListener listener;

    HouseTypeSelectListener(PopSelectExtendView view, OnConditionSelectListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onConditionSelected(int position, SearchFilter selected) {
        // An empty param restores the fixed title "户型" and clears the highlight. Any other value
        // shows the filter's name and keeps the box highlighted.
        if (selected.getParam().equals(""))
        {
            view.smartSelectHouseView.setCheckBoxText("户型", 1);
            view.smartSelectHouseView.setSecondContentSelect(false);
        }
        else
        {
            view.smartSelectHouseView.setCheckBoxText(selected.getName(), 1);
            view.smartSelectHouseView.setSecondContentSelect(true);
        }
        // The wrapped listener is always called, after the bar has been updated.
        listener.onConditionSelected(position,selected);
    }


}
