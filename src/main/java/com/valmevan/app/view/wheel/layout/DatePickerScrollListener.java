/*
 * Wheel listener for DatePicker: sets the picker's shared calendar to day newValue + 1 of its
 * month, so index 0 is day 1, then reports the new selection.
 */
package com.valmevan.app.view.wheel.layout;

import com.valmevan.app.view.wheel.OnWheelChangedListener;
import com.valmevan.app.view.wheel.WheelView;

import java.util.Calendar;

class DatePickerScrollListener implements OnWheelChangedListener {
	
	final DatePicker picker;
	
	DatePickerScrollListener(DatePicker picker) {
		
		this.picker = picker;
	}
	
	@Override
	public void onScrollChanged(WheelView v, int oldValue, int newValue) {
		this.picker.calendar.set(Calendar.DAY_OF_MONTH, newValue + 1);

		picker.notifyChanged();
	}
}
