/*
 * Copies the hours chosen in the time picker to ShowingHouseBookingActivity as startHour, endHour
 * and the displayed range: 14 and 15 give "14:00 至 15:00".
 */
package com.valmevan.app.ui.showing;

import com.valmevan.app.view.wheel.layout.TimePicker;

/** WheelView time change callback */
class TimeChangeListener implements TimePicker.OnTimeChangedListener {
    final ShowingHouseBookingActivity activity;

    TimeChangeListener(ShowingHouseBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(int startHour, int endHour) {
        activity.timeRange = startHour + ":00 至 " + endHour + ":00";
        activity.startHour = startHour;
        activity.endHour = endHour;
    }
}
