/*
 * Grid layout manager that sizes the RecyclerView to fit all of its items. onMeasure measures
 * every child with unbounded specs and sums one size per row (vertical) or per column
 * (horizontal). It then records the result in measuredWidth and measuredHeight as well as in the
 * view's measured dimension.
 */
package com.valmevan.app.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {
	private int measuredWidth = 0;
	private int measuredHeight = 0;
	/**
	 * Scratch array filled by measureChild: index 0 holds width and index 1 holds height, both
	 * including margins.
	 */
	private int[] childSize = new int[2];

	public FullyGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}

	public int getMeasuredWidth() {
		return measuredWidth;
	}

	public void setMeasuredWidth(int measuredWidth) {
		this.measuredWidth = measuredWidth;
	}

	public int getMeasuredHeight() {
		return measuredHeight;
	}

	public void setMeasuredHeight(int measuredHeight) {
		this.measuredHeight = measuredHeight;
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		int widthMode = View.MeasureSpec.getMode(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);

		int width = 0;
		int height = 0;
		int count = getItemCount();
		int span = getSpanCount();
		for (int i = 0; i < count; i++) {
			// Children are measured with no limit, so each reports the size it wants.
			measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), childSize);

			if (this.getOrientation() == GridLayoutManager.HORIZONTAL) {
				// Only the first item of each row or column adds to the total, and only item 0
				// sets the cross size, so items are treated as equal in size; e.g. 5 vertical
				// items with span 2 and height 100 count positions 0, 2 and 4, for a height of
				// 300.
				if (i % span == 0) {
					width = width + childSize[0];
				}
				if (i == 0) {
					height = childSize[1];
				}
			} else {
				if (i % span == 0) {
					height = height + childSize[1];
				}
				if (i == 0) {
					width = childSize[0];
				}
			}
		}
		switch (widthMode) {
		// An EXACTLY spec replaces the summed size; AT_MOST and UNSPECIFIED keep the summed size.
		case View.MeasureSpec.EXACTLY:
			width = widthSize;
		case View.MeasureSpec.AT_MOST:
		case View.MeasureSpec.UNSPECIFIED:
		}

		switch (heightMode) {
		case View.MeasureSpec.EXACTLY:
			height = heightSize;
		case View.MeasureSpec.AT_MOST:
		case View.MeasureSpec.UNSPECIFIED:
		}
		setMeasuredHeight(height);
		setMeasuredWidth(width);
		setMeasuredDimension(width, height);
	}

	private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] result) {
		if (position < getItemCount()) {
			try {
				// A failure while getting or measuring a child is printed and skipped, leaving
				// childSize holding the previous child's values.
				View view = recycler.getViewForPosition(position);
				if (view != null) {
		            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
		            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
		            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
		            view.measure(childWidthSpec, childHeightSpec);
		            result[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
		            result[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
		            // The view goes back to the recycler so normal layout can reuse it.
		            recycler.recycleView(view);
		        }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
