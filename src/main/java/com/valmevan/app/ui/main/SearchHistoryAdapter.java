/*
 * List adapter for saved search history entries. Every row uses the item_search_history layout and
 * shows each BaseSearchBean's getHistoryTxt text in tv_content.
 */
package com.valmevan.app.ui.main;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.bean.BaseSearchBean;

import java.util.List;

class SearchHistoryAdapter extends UniversalAdapter<BaseSearchBean> {
    final MainSearchActivity activity;

    SearchHistoryAdapter(MainSearchActivity activity, List<BaseSearchBean> items, Context cxt) {
        super(items, cxt);
        this.activity = activity;
    }

        @Override
        public int getLayoutId(int position) {
            return R.layout.item_search_history;
        }

        @Override
        public void convert(UniversalVH holder, BaseSearchBean item, int position) {
            holder.setText(R.id.tv_content, item.getHistoryTxt());
        }


    }
