/*
 * Lists the community suggestions from a search. Each row shows the suggestion's address, and the
 * row's count view is hidden.
 */
package com.valmevan.app.ui.owner;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.weather.CommunitySuggestResult;

import java.util.List;

/**
 * 搜索结果适配器
 */
class HouseSearchAdapter extends UniversalAdapter<CommunitySuggestResult> {

    final SearchCommActivity activity;

    HouseSearchAdapter(SearchCommActivity activity, List<CommunitySuggestResult> data, Context context) {
        super(data, context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_housesearch_list;
    }

    @Override
    public void convert(UniversalVH holder, CommunitySuggestResult model, int position) {
        holder.setText(R.id.tv_housesearch_item, model.getAddress());
        // The count view in item_housesearch_list is hidden on every bind. A recycled holder
        // therefore never shows a count either, and only the address appears.
        TextView tvNum = (TextView) holder.findView(R.id.tv_num_houselist_search);
        tvNum.setVisibility(View.GONE);
    }

}
