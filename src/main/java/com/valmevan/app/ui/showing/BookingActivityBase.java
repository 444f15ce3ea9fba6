package com.valmevan.app.ui.showing;

/** Text watcher bound to the booking activity */
class BookingActivityBase extends ShowingHouseBookingActivity.NoSpaceTextWatcher {
    final ShowingHouseBookingActivity activity;

    /**
     * NoSpaceTextWatcher is an inner class, so its constructor needs the enclosing activity
     * through activity.super().
     */
    BookingActivityBase(ShowingHouseBookingActivity activity) {
        activity.super();
        this.activity = activity;
    }
}
