/*
 * Shows a list of SearchFilter items as single-choice rows, each a CheckableLayout whose radio
 * button displays the filter's name. New rows are created only when the list has no recycled view
 * to reuse, and child views are looked up through ViewHolderUtils. The three-argument constructor
 * can center the text. Every row's divider line gets a fixed right margin.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.view.CheckableLayout;

import java.util.List;

public class FilterMenuAdapter extends ListBaseAdapter<SearchFilter> {

    /**
     * Defaults to Gravity.LEFT, so only the three-argument constructor can change it. Any value
     * other than Gravity.CENTER leaves the radio button's gravity untouched.
     */
    private int layoutMode = Gravity.LEFT;


    public FilterMenuAdapter(Context ctx, List items) {
        super(ctx, items);
    }

    public FilterMenuAdapter(Context ctx, List items, int layoutMode) {
        super(ctx, items);
        this.layoutMode = layoutMode;

    }


    @Override
    protected View bindView(View convertView, int position) {
        if (null == convertView) {
            convertView = new CheckableLayout(context);
        }

        //单选
        final RadioButton radioButton = ViewHolderUtils.findCachedView(convertView, R.id.rb_select_single_item);
        if (layoutMode == Gravity.CENTER) {
            radioButton.setGravity(Gravity.CENTER);
        }
        final View line = ViewHolderUtils.findCachedView(convertView, R.id.line_multi_select_menu);
        // The cast needs the line's parent to be a LinearLayout; a different parent type would
        // throw ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line.getLayoutParams();
        // This is a raw pixel value, not converted from dip, so its on-screen width changes with
        // screen density.
        params.rightMargin = 40;
        line.setLayoutParams(params);


        radioButton.setText(items.get(position).getName());

        return convertView;
    }

    /**
     * Returns the same list object the adapter binds from, not a copy.
     */
    public List<SearchFilter> getItems() {
        return items;
    }
}
