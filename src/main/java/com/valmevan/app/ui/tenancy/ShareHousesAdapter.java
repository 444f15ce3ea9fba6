/*
 * Renders tenancy detail rows in a grid, choosing a layout per row type: types 1 and 4 use the
 * grid cell layout, type 3 the arrow row, and any other type a divider line. The view type for a
 * position is read from the separate typeRows list, so it must line up position by position with
 * the adapter's own list.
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

class ShareHousesAdapter extends UniversalAdapter<TenancyDetail2Activity.DetailRow> {
    final ArrayList typeRows;

    ShareHousesAdapter(TenancyDetail2Activity activity, List list, Context context, ArrayList typeRows) {
        super(list, context);
        this.typeRows = typeRows;
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 1:
            case 4:
                return R.layout.item_share_houses_gridview;
            case 3:
                return R.layout.item_share_houses_jiantou;
            default:
                return R.layout.layout_item_line;
        }
    }

    @Override
    public void convert(UniversalVH holder, TenancyDetail2Activity.DetailRow data, final int position) {
        // For type 4 rows, odd positions have the name's left margin cleared; e.g. position 1
        // gives (1+1)%2 == 0.
        if (data.getType() == 4) {
            if ((position + 1) % 2 == 0) {
                View linearLayout = holder.findView(R.id.item_share_houses_tv_name);
                // The cast requires the name view's parent to be a LinearLayout; other layout
                // params throw ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.leftMargin = AppUtils.dipToPx(context, 0);
                linearLayout.setLayoutParams(layoutParams);
            }
            holder.setText(R.id.item_share_houses_tv_name, data.getLabel());
            holder.setText(R.id.item_share_houses_tv_content, data.getValue());
        } else if (data.getType() == 1) {
            // Type 1 rows use the opposite parity: position 0 gives (0+1)%2 == 1, so even
            // positions lose the left margin.
            if ((position + 1) % 2 == 1) {
                View linearLayout = holder.findView(R.id.item_share_houses_tv_name);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.leftMargin = AppUtils.dipToPx(context, 0);
                linearLayout.setLayoutParams(layoutParams);
            }
            holder.setText(R.id.item_share_houses_tv_name, data.getLabel());
            holder.setText(R.id.item_share_houses_tv_content, data.getValue());
        } else if (data.getType() == 3) {
            holder.setText(R.id.item_jiantou_tv_name, data.getLabel());
            holder.setText(R.id.item_jiantou_tv_content, data.getValue());
        }

    }

    /**
     * An index past the end of typeRows throws here.
     */
    @Override
    public int getItemViewType(int position) {
        return ((TenancyDetail2Activity.DetailRow) typeRows.get(position)).getType();
    }
}
