package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.push.payload.Ticket;

/**
 * The rent campaign's coupon for the house's community (type 2): kept as the ticket the coupon
 * dialog hands to the ticket detail screen.
 */
class ContactTicketCallback extends NetCallbacks.NetCallback {
    final ContactBrokerActivity activity;

    ContactTicketCallback(ContactBrokerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        activity.ticketBean = (Ticket) data;
    }
}
