/*
 * Binds each SearchFilter name into a row of the things popup list. The row whose name equals the
 * anchor TextView's current text is highlighted, so the highlight follows whatever the anchor
 * shows.
 */
package com.valmevan.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.search.SearchFilter;

import java.util.List;

class ThingsPopupAdapter extends UniversalAdapter<SearchFilter> {

    final ThingsPopupHelper host;

    ThingsPopupAdapter(ThingsPopupHelper host, List list, Context context) {
        super(list, context);
        this.host = host;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_pop_things;
    }

    @Override
    public void convert(UniversalVH holder, SearchFilter item, int position) {
        holder.setText(R.id.tv_content, item.getName());
        // Matches by name text rather than by the anchor's tag, so every filter with that name
        // gets the highlight.
        if (host.anchorView.getText().equals(item.getName())) {
            ((TextView) holder.findView(R.id.tv_content)).setTextColor(Color.parseColor("#fdc915"));
        } else {
            ((TextView) holder.findView(R.id.tv_content)).setTextColor(Color.parseColor("#64676c"));
        }
        // The last row drops its divider line.
        if (position == getItemCount() - 1) {
            holder.findView(R.id.v_line).setVisibility(View.GONE);
        }
    }

}
