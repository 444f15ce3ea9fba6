/*
 * Renders each search suggestion row. The name is split at its first opening parenthesis into a
 * main text and a sub text, and the count of matching listings for the current house type is shown
 * on the right. Rows are built from item_search_list and read houseType through the owning
 * SearchResultCallback's activity.
 */
package com.valmevan.app.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.house.HouseSearchBean;

import java.util.List;

class SearchSuggestionAdapter extends UniversalAdapter<HouseSearchBean> {

    final SearchResultCallback callback;

    SearchSuggestionAdapter(SearchResultCallback callback, List<HouseSearchBean> items, Context cxt) {
        super(items, cxt);
        this.callback = callback;
    }

        @Override
        public int getLayoutId(int position) {
            return R.layout.item_search_list;
        }

        @Override
        public void convert(UniversalVH holder, HouseSearchBean item, int position) {
            // Both parts start empty, so a null or empty name shows an empty main text and hides
            // the sub text.
            String lastTxt = "";
            String middleTxt = "";
            if (!TextUtils.isEmpty(item.getSearchName())) {
                // For the name "Park View(East)", index is 9, so middleTxt is "Park View" and
                // lastTxt is "(East)" with the parenthesis kept. With no parenthesis, the whole
                // name becomes middleTxt and lastTxt stays empty.
                int index = item.getSearchName().indexOf("(");
                middleTxt = item.getSearchName().substring(0, (index != -1) ? index : item.getSearchName().length());
                lastTxt = (index != -1) ? item.getSearchName().substring(index, item.getSearchName().length()) : "";
            }
            holder.setText(R.id.tv_content, middleTxt);
            // When there is no parenthesised part, the sub text view is hidden rather than shown
            // empty.
            if (TextUtils.isEmpty(lastTxt)) {
                holder.findView(R.id.tv_sub_content).setVisibility(View.GONE);
            } else {
                holder.findView(R.id.tv_sub_content).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_sub_content, lastTxt);
            }
            // houseType 2 shows getRentcount and 1 shows getSalecount, each followed by 套, and the
            // view is hidden when the count is 0 or less. Any other type leaves the right view as
            // the recycled row had it.
            if (callback.activity.houseType == 2) {
                if (item.getRentcount() > 0) {
                    holder.findView(R.id.tv_right_content).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_right_content, item.getRentcount() + "套");
                } else {
                    holder.findView(R.id.tv_right_content).setVisibility(View.GONE);
                }
            } else if (callback.activity.houseType == 1) {
                if (item.getSalecount() > 0) {
                    holder.findView(R.id.tv_right_content).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_right_content, item.getSalecount() + "套");
                } else {
                    holder.findView(R.id.tv_right_content).setVisibility(View.GONE);
                }
            }
        }


    }
