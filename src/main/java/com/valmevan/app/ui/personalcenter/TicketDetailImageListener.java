/*
 * Glide request listener for the ticket detail image that switches the text overlay according to
 * the load result. If the image fails, the ticket name, event name, subtitle, time and divider are
 * shown so the ticket reads as text, and the city label appears only when the ticket has a city.
 * If the image loads, all of those views, city included, are hidden so the image stands alone.
 * Both methods return false, so Glide still updates the target itself.
 */
package com.valmevan.app.ui.personalcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valmevan.app.push.payload.Ticket;

class TicketDetailImageListener implements
        RequestListener<String, GlideDrawable> {

    final MyTicketDetailActivity activity;
    final TextView ticketNameView;
    final TextView eventNameView;
    final TextView subTitleView;
    final TextView eventTimeView;
    final View lineView;
    final Ticket ticket;
    final TextView cityView;

    TicketDetailImageListener(MyTicketDetailActivity activity,
            TextView ticketName, TextView eventName, TextView subTitle,
            TextView eventTime, View line, Ticket ticketItem, TextView city) {
        this.activity = activity;
        ticketNameView = ticketName;
        eventNameView = eventName;
        subTitleView = subTitle;
        eventTimeView = eventTime;
        lineView = line;
        ticket = ticketItem;
        cityView = city;
    }

    @Override
    public boolean onException(Exception exception, String s,
            Target<GlideDrawable> target, boolean flag)
              {
        ticketNameView.setVisibility(View.VISIBLE);
        eventNameView.setVisibility(View.VISIBLE);
        subTitleView.setVisibility(View.VISIBLE);
        eventTimeView.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats a null city like an empty one, so either case hides the label
        // instead of showing a blank badge.
        if(TextUtils.isEmpty(ticket.getCity())) {
            cityView.setVisibility(View.GONE);
        } else {
            cityView.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String s,
            Target<GlideDrawable> target, boolean flag,
            boolean isFirstResource) {
        ticketNameView.setVisibility(View.GONE);
        eventNameView.setVisibility(View.GONE);
        subTitleView.setVisibility(View.GONE);
        eventTimeView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        cityView.setVisibility(View.GONE);
        return false;
    }
}
