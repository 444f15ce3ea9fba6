/*
 * Takes the date chosen in the picker dialog and stores it on EntrustSellFragment twice: as
 * Chinese display text in dateHint and as a dash-joined string in signDate.
 */
package com.valmevan.app.ui.owner;

import com.valmevan.app.view.datepicker.DatePickerDialog;

class DatePickerListener implements DatePickerDialog.OnDatePickedListener {
    final EntrustSellFragment fragment;

    DatePickerListener(EntrustSellFragment entrustSellFragment) {
        this.fragment = entrustSellFragment;
    }

    @Override
    public void onDatePicked(String year, String month, String day) {
        fragment.dateHint.setText(year + "年" + month + "月" + day + "日");
        // The parts are joined exactly as the dialog passes them, with no padding added here.
        fragment.signDate = year + "-" + month + "-" + day;

    }
}
