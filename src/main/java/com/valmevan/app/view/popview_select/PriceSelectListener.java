/*
 * Wraps another OnConditionSelectListener for the price box, which is index 0 of the view's
 * SmartSelectHouseView. On each selection it sets that box's title and highlight, then forwards
 * the position and filter unchanged.
 */
package com.valmevan.app.view.popview_select;

import com.valmevan.app.search.SearchFilter;

class PriceSelectListener implements OnConditionSelectListener {

    private final PopSelectExtendView view;
    private final OnConditionSelectListener listener;

    PriceSelectListener(PopSelectExtendView view, OnConditionSelectListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onConditionSelected(int position, SearchFilter selected) {
        // An empty param shows the fixed title "价格" with no highlight. Any other value shows the
        // selected name and turns the highlight on.
        if (selected.getParam().equals(""))
        {
            view.smartSelectHouseView.setCheckBoxText("价格", 0);
            view.smartSelectHouseView.setFirstContentSelect(false);
        }
        else
        {
            view.smartSelectHouseView.setCheckBoxText(selected.getName(), 0);
            view.smartSelectHouseView.setFirstContentSelect(true);
        }
        // Forwarding happens after the bar update, whichever branch ran.
        listener.onConditionSelected(position, selected);
    }


}
