/*
 * Records in the container whether the scroll view sits at scrollY 0 while on page 1, and leaves
 * the touch unconsumed.
 */
package com.valmevan.app.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class TopScrollTouchListener implements View.OnTouchListener {
    final ScrollViewContainer container;

    TopScrollTouchListener(ScrollViewContainer container){
                    this.container=container;
                }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ScrollView sv=(ScrollView)v;
        // On page 0 the flag is always cleared, whatever the scroll position.
        if(sv.getScrollY()==0&&container.currentPage==1){
            container.atTop=true;
        }else{
            container.atTop=false;
        }
        // Returning false lets the ScrollView still process the touch and scroll.
        return false;
    }
}
