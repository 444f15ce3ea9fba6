/*
 * Binds the header info items of TenancyDetailTopFragment into a grid. The view type comes from
 * each item's getType and picks the layout: 1 and 4 use a two-field grid cell, 3 uses an arrow
 * row, and all others use a line item. TopSpanSizeLookup gives type 1 one span and every other
 * type a full row. convert zeroes the left margin of the name field for some type 1 and type 4
 * cells, depending on the position's parity.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部房源信息适配器
 */
class TopHousesAdapter extends UniversalAdapter<TenancyDetailTopFragment.InfoItem> {

    /**
     * getItemViewType reads from this raw list, not from the items given to the superclass. Both
     * lists must hold the same items in the same order, or the types and the bound items will not
     * match.
     */
    final ArrayList infoItems;
    final TenancyDetailTopFragment fragment;

    TopHousesAdapter(TenancyDetailTopFragment fragment, List<TenancyDetailTopFragment.InfoItem> items, Context context, ArrayList infoItems) {
        super(items, context);
        this.fragment = fragment;
        this.infoItems = infoItems;
    }

    @Override
    public int getLayoutId(int itemType) {
        // Types 1 and 4 share a layout, so both are bound with the item_share_houses ids in
        // convert.
        if (itemType == 1 || itemType == 4) {
            return R.layout.item_share_houses_gridview;
        } else if (itemType == 3) {
            return R.layout.item_share_houses_jiantou;
        } else
            return R.layout.layout_item_line;

    }

    @Override
    public int getItemViewType(int position) {
        // The cast throws ClassCastException if infoItems holds anything other than InfoItem.
        return ((TenancyDetailTopFragment.InfoItem) this.infoItems.get(position)).getType();
    }

    @Override
    public void convert(UniversalVH holder, TenancyDetailTopFragment.InfoItem item, int position) {
        // For type 4, a cell at an even 1-based position has its margin zeroed. For example,
        // position 1 gives (1+1)%2 == 0, so the margin is zeroed, while position 0 keeps its
        // margin.
        if (item.getType() == 4) {
            if ((position + 1) % 2 == 0)//双数时把左边距设为0
            {
                View view = holder.findView(R.id.item_share_houses_tv_name);
                LinearLayout.LayoutParams vlp = (LinearLayout.LayoutParams) view.getLayoutParams();
                // The margin is set from a 0 dp conversion. This branch never sets a non-zero
                // margin.
                vlp.leftMargin = AppUtils.dipToPx(this.fragment.getActivity(), 0);
                view.setLayoutParams(vlp);
            }
            holder.setText(R.id.item_share_houses_tv_name, item.getTitle());
            holder.setText(R.id.item_share_houses_tv_content, item.getValue());
        } else if (item.getType() == 1) {

            // For type 1 the parity is reversed. Position 0 gives (0+1)%2 == 1, so the margin is
            // zeroed, while position 1 keeps its margin.
            if ((position + 1) % 2 == 1)//单数再把左边距为0
            {
                View view = holder.findView(R.id.item_share_houses_tv_name);
                LinearLayout.LayoutParams vlp = (LinearLayout.LayoutParams) view.getLayoutParams();
                vlp.leftMargin = AppUtils.dipToPx(this.fragment.getActivity(), 0);
                view.setLayoutParams(vlp);
            }
            holder.setText(R.id.item_share_houses_tv_name, item.getTitle());
            holder.setText(R.id.item_share_houses_tv_content, item.getValue());

        } else if (item.getType() == 3) {
            // Type 3 uses the arrow layout's own view ids. Any other type binds nothing and keeps
            // its layout as inflated.
            holder.setText(R.id.item_jiantou_tv_name, item.getTitle());
            holder.setText(R.id.item_jiantou_tv_content, item.getValue());
        }
    }
}
