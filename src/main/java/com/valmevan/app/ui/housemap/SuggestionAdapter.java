/*
 * Lists map search suggestions for the community search screen, reusing the search result row
 * layout and filling only its main text with each suggestion's key.
 */
package com.valmevan.app.ui.housemap;

import android.content.Context;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;

import java.util.List;

/**
 * 自动提示
 */
class SuggestionAdapter extends UniversalAdapter<SuggestionResult.SuggestionInfo> {
    final CommunitySearchActivity activity;

    SuggestionAdapter(CommunitySearchActivity activity, List list, Context ctx) {
        super(list, ctx);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_list;
    }

    @Override
    public void convert(UniversalVH holder, SuggestionResult.SuggestionInfo data, int position) {
        // Only tv_content is set; the row's other views keep whatever the layout gives them.
        holder.setText(R.id.tv_content, data.key);
    }
}
