/*
 * Spaces the items of a grid RecyclerView, splitting horizontal spacing between adjacent columns
 * and adding bottom spacing per row; the parent must use a GridLayoutManager because the span
 * count is read through a cast.
 */
package com.valmevan.app.view.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valmevan.app.utils.AppUtils;

import org.xutils.x;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = AppUtils.dipToPx(x.app(), spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view); // item position
        // With spanCount 3 and 10 px spacing, positions 0 and 1 get 5 px on the right, and
        // position 2 gets 5 px on the left.
        if ((position + 1) % spanCount != 0) {// 若不是最后一列，设置 RIGHT
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
        }

        // Only a partly filled last row gets half spacing: with 7 items in 3 columns row is 2, so
        // positions 0–5 get 10 px and position 6 gets 5; with 6 items every row gets 10.
        int row = parent.getAdapter().getItemCount() / spanCount;
        if (row > position / spanCount) {
            outRect.bottom = spacing;
        } else {
            outRect.bottom = spacing / 2;
        }
    }
}
