/*
 * Keeps the date picker's combined date in step with its three wheels. Each wheel change builds a
 * year-month-day string from the new value and the two other parts read back from the picker, then
 * passes that string to setDate.
 */
package com.valmevan.app.ui.owner;

import com.valmevan.app.view.datepicker.DatePickerDialog;

/**
 * 日期选择器，滚轮选择事件监听
 */
class DateWheelListener implements DatePickerDialog.OnWheelChangeListener {
    final EntrustSellFragment fragment;
    final DatePickerDialog datePicker;

    DateWheelListener(EntrustSellFragment entrustSellFragment, DatePickerDialog datePicker) {
        this.fragment = entrustSellFragment;
        this.datePicker = datePicker;
    }

    @Override
    public void onYearChanged(int index, String value) {
        // The month and day are read before setDate runs, so they still hold the picker's values
        // from before this change.
        datePicker.setDate(value + "-" + datePicker.getMonth() + "-" + datePicker.getDay());
    }

    @Override
    public void onMonthChanged(int index, String value) {
        datePicker.setDate(datePicker.getYear() + "-" + value + "-" + datePicker.getDay());
    }

    @Override
    public void onDayChanged(int index, String value) {
        datePicker.setDate(datePicker.getYear() + "-" + datePicker.getMonth() + "-" + value);

    }
}
