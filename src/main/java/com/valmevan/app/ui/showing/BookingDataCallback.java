package com.valmevan.app.ui.showing;

import com.valmevan.app.vo.BookingDataResponse;
import com.valmevan.app.net.NetCallbacks;

/** HTTP callback for fetching booking order data */
class BookingDataCallback extends NetCallbacks.NetCallback {
    final ShowingHouseBookingDetailActivity activity;

    BookingDataCallback(ShowingHouseBookingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        handleBookingData((BookingDataResponse) data, isCache);
    }

    /**
     * Showing the rating dialog is the only success action. Empty data and errors get just the
     * base handling, so no dialog opens then.
     */
    public void handleBookingData(BookingDataResponse bookingData, boolean isCache) {
        activity.showValuationDialog(bookingData);
    }

    @Override
    public void noData(int resultCode) {
        super.noData(resultCode);
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
    }
}
