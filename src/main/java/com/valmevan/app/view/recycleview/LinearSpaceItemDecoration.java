/*
 * Adds a fixed gap to the right of every RecyclerView item, converting the spacing from dp to
 * pixels once at construction through the xUtils application context.
 */
package com.valmevan.app.view.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valmevan.app.utils.AppUtils;

import org.xutils.x;

public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public LinearSpaceItemDecoration(int spacing) {
        this.spacing = AppUtils.dipToPx(x.app(), spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spacing;
    }
}
