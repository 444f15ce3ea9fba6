/*
 * Clears the search box when a touch is released over the box's right-hand icon, and still lets
 * the EditText handle the touch as usual.
 */
package com.valmevan.app.ui.owner;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * 搜索框点击监听器，点击右侧图标时清空输入
 */
class ClearTextTouchListener implements View.OnTouchListener {

    final SearchCommActivity activity;

    ClearTextTouchListener(SearchCommActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Index 2 of getCompoundDrawables is the right-hand drawable. It is null when none is set,
        // and then there is no area that clears the box.
        Drawable rightDrawable = activity.searchEdit.getCompoundDrawables()[2];
        if (rightDrawable != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // This is the hit test for the icon strip. For example, width 600, right padding 20
            // and an icon 40 wide clear the box only when x is greater than 540.
            if (motionEvent.getX() > activity.searchEdit.getWidth() - activity.searchEdit.getPaddingRight() - rightDrawable.getIntrinsicWidth()) {
                activity.searchEdit.setText("");
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still processes it.
        return false;
    }
}
