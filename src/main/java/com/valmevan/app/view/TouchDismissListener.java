/*
 * Dismisses the photo popup when a touch is released above the top edge of its pop_layout panel,
 * and consumes every touch on the content view.
 */
package com.valmevan.app.view;

import android.view.MotionEvent;
import android.view.View;

import com.valmevan.app.R;

class TouchDismissListener implements View.OnTouchListener {
    final PicSelectPopup popup;


    TouchDismissListener(PicSelectPopup popup) {
        this.popup = popup;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The panel's top is relative to its parent, while event y is relative to the content
        // view. For example, with a top of 900, a touch released at y 400 dismisses the popup and
        // one at 1000 does not.
        int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }
        // All events are consumed so that ACTION_UP keeps reaching this listener.
        return true;
    }
}
