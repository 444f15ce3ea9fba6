/*
 * Tapping a suggestion saves it to search history, then finishes with the same name, id and type.
 * Saving comes first, so the history is written before the result goes back.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.model.house.HouseSearchBean;

class SearchItemClickListener implements OnItemClickListener<HouseSearchBean> {
    final CommSearchActivity activity;

    SearchItemClickListener(CommSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(HouseSearchBean bean, View view) {
        // Concatenating with "" turns the numeric id into a string, for example 57 becomes "57".
        activity.saveHistory(bean.getSearchName(), "" + bean.getSearchId(), bean.getSearchType());
        activity.finishWithResult(bean.getSearchName(), "" + bean.getSearchId(), bean.getSearchType());
    }
}
