/*
 * Binds each house search result to an item_search_list row, splitting its name into a main line
 * and a bracketed sub line and adding a unit count. The house type is read through the callback
 * that created the adapter, so the count follows the activity's current houseType.
 */
package com.valmevan.app.ui.housemap;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.house.HouseSearchBean;

import java.util.List;

/**
 * 搜索适配器
 */
class SearchResultAdapter extends UniversalAdapter<HouseSearchBean> {
    final SearchResultCallback callback;

    SearchResultAdapter(SearchResultCallback searchResultCallback, List list, Context context) {
        super(list, context);
        this.callback = searchResultCallback;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_list;
    }

    @Override
    public void convert(UniversalVH holder, HouseSearchBean data, int position) {
        String subContent = "";
        String mainContent = "";
        if (!TextUtils.isEmpty(data.getSearchName())) {
            // Splits at the first "(": for "Park View(East)" the main text is "Park View" and the
            // sub text "(East)" with the bracket kept; with no bracket the whole name is main and
            // sub stays empty.
            int mIndex = data.getSearchName().indexOf("(");
            mainContent = data.getSearchName().substring(0, mIndex == -1 ? data.getSearchName().length() : mIndex);

            subContent = mIndex != -1 ? data.getSearchName().substring(mIndex, data.getSearchName().length()) : "";
        }

        holder.setText(R.id.tv_content, mainContent);

        // An empty or null name leaves both parts empty, so the sub line is hidden.
        if (TextUtils.isEmpty(subContent)) {
            holder.findView(R.id.tv_sub_content).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.tv_sub_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_sub_content, subContent);
        }

        // houseType 2 shows the rent count and 1 the sale count, each followed by 套 and hidden
        // when zero or below; other types leave the right view as it is.
        if (callback.activity.houseType == 2) {
            if (data.getRentcount() > 0) {
                holder.findView(R.id.tv_right_content).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_right_content, data.getRentcount() + "套");
            } else {
                holder.findView(R.id.tv_right_content).setVisibility(View.GONE);
            }
        } else if (callback.activity.houseType == 1) {
            if (data.getSalecount() > 0) {
                holder.findView(R.id.tv_right_content).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_right_content, data.getSalecount() + "套");
            } else {
                holder.findView(R.id.tv_right_content).setVisibility(View.GONE);
            }
        }
    }
}
