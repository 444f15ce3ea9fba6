/*
 * Passes the picker's currently selected item to its selection listener when run.
 */
package com.valmevan.app.view;

class HorizontalPickerSelectRunnable implements Runnable {

    final HorizontalPicker picker;

    HorizontalPickerSelectRunnable(HorizontalPicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        picker.selectionListener.onItemSelected(picker.getSelectedItem());
    }

}
