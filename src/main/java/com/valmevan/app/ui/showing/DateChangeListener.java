/*
 * Turns a date picked on the wheel into the booking's date strings and resets the time picker on
 * ShowingHouseBookingActivity. The DatePicker week label, computed against selectedTimeMillis,
 * tells whether today was picked. Any other day starts the time picker at 8 with the whole day as
 * the range. Today's start depends on the current hour.
 */
package com.valmevan.app.ui.showing;

import com.valmevan.app.view.wheel.layout.DatePicker;

/** WheelView date change callback */
class DateChangeListener implements DatePicker.OnDateChangedListener {
    final ShowingHouseBookingActivity activity;

    DateChangeListener(ShowingHouseBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(int year, int month, int day, int posIndex) {
        activity.pendingIndex = day;
        activity.selectedDate = month + "月" + day + "日 " + DatePicker.getWeekLabel(posIndex, day, activity.selectedTimeMillis);
        // dateString is not zero-padded: month 3 and day 5 end it with -3-5.
        activity.dateString = year + "-" + month + "-" + day;

        // The label is computed again here from the same arguments used for selectedDate.
        if (!DatePicker.getWeekLabel(posIndex, day, activity.selectedTimeMillis).equals("今天")) {
            activity.timeRange = "全天";
            activity.timePicker.setStartHour(8);
        } else {
            // selectedHourIndex holds the hour of day set by ServiceTimeCallback. Example: at hour
            // 10 the range becomes 12:00 to 13:00 and the picker starts at 12. Above hour 18 the
            // whole day from 8 is used. Below hour 6 only the picker start changes and timeRange
            // keeps its last value.
            if (activity.selectedHourIndex < 6) {
                activity.timePicker.setStartHour(8);
            }
            else if (activity.selectedHourIndex > 18) {
                activity.timeRange = "全天";
                activity.timePicker.setStartHour(8);
            } else {
                activity.timeRange = (activity.selectedHourIndex + 2) + ":00 至 " + (activity.selectedHourIndex + 3) + ":00";
                activity.startHour = activity.selectedHourIndex + 2;
                activity.endHour = activity.selectedHourIndex + 3;
                activity.timePicker.setStartHour(activity.selectedHourIndex + 2);
            }
        }
    }
}
