/*
 * Shows each saved SearchHistory entry as an item_search_history row, writing only its keyword
 * into tv_content.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.agent.SearchHistory;

import java.util.List;

class SearchHistoryAdapter extends UniversalAdapter<SearchHistory> {

    final AgentSearchActivity activity;

    SearchHistoryAdapter(AgentSearchActivity activity, List<SearchHistory> mList, Context context) {
        super(mList, context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_history;
    }

    @Override
    public void convert(UniversalVH holder, SearchHistory item, int position) {
        holder.setText(R.id.tv_content, item.getKeyword());
    }
}
