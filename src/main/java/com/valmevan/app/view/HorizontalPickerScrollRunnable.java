/*
 * Converts the picker's current horizontal scroll offset to an item position and passes that
 * position to the picker's scroll listener.
 */
package com.valmevan.app.view;

class HorizontalPickerScrollRunnable implements Runnable {

    final HorizontalPicker picker;

    HorizontalPickerScrollRunnable(HorizontalPicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        picker.scrollListener.onScrollPosition(picker.getPositionForScroll(picker.getScrollX()));
    }

}
