/*
 * Handles a tap on a community suggestion. The choice is first saved to search history, then
 * returned to the caller with its id, price and sale count and the cityId Constants.SUCCESS_CODE.
 */
package com.valmevan.app.ui.owner;

import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.model.weather.CommunitySuggestResult;
import com.valmevan.app.utils.Constants;

/**
 * 小区选择点击事件，搜索列表中的项点击事件
 */
class HouseItemClickListener implements OnItemClickListener<CommunitySuggestResult> {
    final SearchCommActivity activity;

    HouseItemClickListener(SearchCommActivity searchCommActivity) {
        this.activity = searchCommActivity;
    }

    @Override
    public void onItemClick(CommunitySuggestResult model, View view) {
        // saveHistory takes the price before the sale count, and setResultAndFinish takes the sale
        // count before the price. The two calls pass them in the matching order.
        activity.saveHistory(model.getAddress(), model.getCommunityid(), model.getPrice(), model.getSalecount());
        activity.setResultAndFinish(model.getAddress(), model.getCommunityid(), model.getSalecount(), model.getPrice(), Constants.SUCCESS_CODE);
    }
}
