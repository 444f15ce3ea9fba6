/*
 * Runnable holding a wheel and an index; when run, it selects that item on the wheel and then
 * refreshes the wheel.
 */
package com.valmevan.app.view.datepicker;

import com.valmevan.app.view.wheel.WheelView;

class DelayedScrollTask implements Runnable {
    final WheelView wheel;
    final int index;

    DelayedScrollTask(WheelView wheel, int index) {
        this.wheel = wheel;
        this.index = index;
    }

    @Override
    public void run() {
        this.wheel.setCurrentItem(this.index);
        this.wheel.refresh();
    }
}
