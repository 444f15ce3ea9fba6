/*
 * Clears the search box when a touch is released over its right compound drawable, which is index
 * 2 of getCompoundDrawables. With a width of 600, right padding of 20 and a 40-wide icon, any
 * release with x above 540 clears the text.
 */
package com.valmevan.app.ui.agent;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

class SearchClearTouchListener implements View.OnTouchListener {

    final AgentSearchActivity activity;

    SearchClearTouchListener(AgentSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final Drawable d = activity.searchEdit.getCompoundDrawables()[2];
        if (d != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() > activity.searchEdit.getWidth() - activity.searchEdit.getPaddingRight()
                        - d.getIntrinsicWidth()) {
                    activity.searchEdit.setText("");
                }
            }
        }
        // Returning false lets the EditText also handle the touch normally.
        return false;
    }
}
