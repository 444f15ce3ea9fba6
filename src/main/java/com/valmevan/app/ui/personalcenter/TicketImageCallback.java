/*
 * Glide request listener for one ticket row's image in TicketListAdapter. It keeps the row's views
 * and ticket, and when the load ends it calls the adapter's setViewsVisibility. It passes visible
 * true on failure and false on success, so a failed image leaves the text fields and divider
 * showing, and a loaded image hides them. Both methods return false, leaving Glide to update the
 * target as usual.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valmevan.app.push.payload.Ticket;

class TicketImageCallback implements
        RequestListener<String, GlideDrawable> {

    final TicketListAdapter adapter;
    final TextView subTitleView;
    final TextView ticketNameView;
    final TextView eventNameView;
    final TextView eventTimeView;
    final View lineView;
    final TextView cityView;
    final ImageView imageView;
    /**
     * Supplies the city value that decides whether the city label is shown after a failed load.
     */
    final Ticket item;

    TicketImageCallback(TicketListAdapter adapter, TextView subTitle,
            TextView ticketName, TextView eventName, TextView eventTime,
            View line, TextView city, ImageView imageivew,
            Ticket ticket) {
        this.adapter = adapter;
        subTitleView = subTitle;
        ticketNameView = ticketName;
        eventNameView = eventName;
        eventTimeView = eventTime;
        lineView = line;
        cityView = city;
        imageView = imageivew;
        item = ticket;
    }

    @Override
    public boolean onException(Exception exception, String s,
            Target<GlideDrawable> target, boolean flag) {
        adapter.setViewsVisibility(subTitleView, ticketNameView,
                eventNameView, eventTimeView, lineView, cityView,
                imageView, true, item);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String s,
            Target<GlideDrawable> target, boolean flag,
            boolean isFirstResource) {
        adapter.setViewsVisibility(subTitleView, ticketNameView,
                eventNameView, eventTimeView, lineView, cityView,
                imageView, false, item);
        return false;
    }
}
