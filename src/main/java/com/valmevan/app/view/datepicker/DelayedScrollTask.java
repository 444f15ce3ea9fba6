package com.valmevan.app.view.datepicker;

/**
 * Runs later; it moves the wheel to index and then refreshes it so the new selection is drawn.
 */
class DelayedScrollTask implements Runnable {
    final WheelView wheel;
    final int index;

    DelayedScrollTask(WheelView wheel, int index) {
        this.wheel = wheel;
        this.index = index;
    }

    @Override
    public void run() {
        WheelView.access$3600(this.wheel, this.index);
        this.wheel.refresh();
    }
}
