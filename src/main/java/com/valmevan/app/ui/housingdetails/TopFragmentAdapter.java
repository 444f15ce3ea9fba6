/*
 * Binds the top fragment's info rows into a grid, picking a layout per item type. Types 1 and 5
 * use half-width grid cells, and their name label's left margin is cleared on one side of each
 * pair and restored on the other. Type 3 uses an arrow row, type 4 a full-width grid row, and
 * types 2 or unknown the plain line layout.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

class TopFragmentAdapter extends UniversalAdapter<HousingDetailTopFragment.InfoItem> {
    final HousingDetailTopFragment fragment;

    /**
     * Raw list read by position in getItemViewType; it must hold InfoItem objects in the same
     * order as the bound list.
     */
    final ArrayList typeList;

    TopFragmentAdapter(HousingDetailTopFragment fragment, List<HousingDetailTopFragment.InfoItem> list, Context context, ArrayList typeList) {
        super(list, context);
        this.fragment = fragment;
        this.typeList = typeList;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Default layout, kept for type 2 and any type not listed.
        int id = R.layout.layout_item_line;
        switch (viewType) {
            case 1:
                id = R.layout.item_share_houses_gridview;
                break;
            case 2:

                break;
            case 3:
                id = R.layout.item_share_houses_jiantou;
                break;
            case 4:
                id = R.layout.item_share_houses_gridview;
                break;
            case 5:
                id = R.layout.item_share_houses_gridview;
                break;
            default:
                break;
        }
        return id;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from typeList, not the bound list; a shorter typeList throws
        // IndexOutOfBoundsException, and a different order gives rows the wrong layout.
        return ((HousingDetailTopFragment.InfoItem) typeList.get(position)).getType();
    }

    /**
     * Only calls super.
     */
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Puts back the name's original left margin, saved as a tag under the view's own id the first
     * time it was cleared; a view never cleared has no tag and is left as is.
     */
    private void restoreNameMargin(UniversalAdapter.UniversalVH vh) {
        View view = vh.findView(R.id.item_share_houses_tv_name);
        Object margin = view.getTag(R.id.item_share_houses_tv_name);
        if (margin != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = (Integer) margin;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void convert(UniversalAdapter.UniversalVH vh, HousingDetailTopFragment.InfoItem item, int position) {

        // Example for type 1: position 3 gives (3 + 1) % 2 == 0 and the margin is cleared;
        // position 2 gives 1 and the saved margin is restored.
        if (item.getType() == 1) {

            // Type 1 clears the name's left margin at odd positions (1, 3, ...), and type 5 at
            // even ones (0, 2, ...). The other positions get the layout's original margin back.
            if (((position + 1) % 2) == 0) {
                View view = vh.findView(R.id.item_share_houses_tv_name);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // The original margin is saved only once, so a later clear does not overwrite it
                // with 0.
                if (view.getTag(R.id.item_share_houses_tv_name) == null) {
                    view.setTag(R.id.item_share_houses_tv_name, layoutParams.leftMargin);
                }
                // dipToPx of 0 is 0 pixels.
                layoutParams.leftMargin = AppUtils.dipToPx(fragment.getActivity(), 0);
                view.setLayoutParams(layoutParams);
            } else {
                // Needed because views are recycled: a holder cleared at an odd position would
                // otherwise keep the 0 margin at an even one.
                restoreNameMargin(vh);
            }

            vh.setText(R.id.item_share_houses_tv_name, item.getTitle());

            vh.setText(R.id.item_share_houses_tv_content, item.getValue());
        } else if (item.getType() == 3) {
            vh.setText(R.id.item_jiantou_tv_name, item.getTitle());
            vh.setText(R.id.item_jiantou_tv_content, item.getValue());
        } else if (item.getType() == 4) {
            vh.setText(R.id.item_share_houses_tv_name, item.getTitle());
            vh.setText(R.id.item_share_houses_tv_content, item.getValue());
        } else if (item.getType() == 5) {

            // Example for type 5: position 0 gives 1 % 2 == 1 and the margin is cleared; position
            // 1 gives 0 and the margin is restored.
            if ((position + 1) % 2 == 1) {
                View view = vh.findView(R.id.item_share_houses_tv_name);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                if (view.getTag(R.id.item_share_houses_tv_name) == null) {
                    view.setTag(R.id.item_share_houses_tv_name, layoutParams.leftMargin);
                }
                layoutParams.leftMargin = AppUtils.dipToPx(fragment.getActivity(), 0);
                view.setLayoutParams(layoutParams);
            } else {
                restoreNameMargin(vh);
            }

            vh.setText(R.id.item_share_houses_tv_name, item.getTitle());
            vh.setText(R.id.item_share_houses_tv_content, item.getValue());
        }
    }
}
