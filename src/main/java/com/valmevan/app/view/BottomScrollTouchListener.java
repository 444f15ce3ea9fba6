/*
 * Records in the container whether the scroll view is scrolled to its very bottom while on page 0,
 * and leaves the touch unconsumed.
 */
package com.valmevan.app.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class BottomScrollTouchListener implements View.OnTouchListener{
    final ScrollViewContainer container;

    BottomScrollTouchListener(ScrollViewContainer container){
                        this.container=container;
                    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ScrollView sv=(ScrollView)v;
        // Bottom means scrollY equals the child's height minus the viewport's: a 2000 px child in
        // an 800 px view is at the bottom at 1200. On page 1 the flag is always cleared.
        if(sv.getScrollY()== sv.getChildAt(0).getMeasuredHeight()-sv.getMeasuredHeight()&&container.currentPage==0){
            container.atBottom=true;
        }else{
            container.atBottom=false;
        }
        // Returning false lets the ScrollView still handle the touch and scroll.
        return false;
    }
}
