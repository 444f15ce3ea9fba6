/*
 * List adapter for MyTicketFragment's tickets. Each bind fills the row's text fields and picks
 * enabled or greyed artwork from the fragment's idType. It then lays out the row by ticket type.
 * Type 1 loads the ticket image through an ImagePreset with a TicketImageCallback, which later
 * calls setViewsVisibility to hide or show the text overlay. Type 2 shows account and password
 * text with the overlay kept visible. Every row gets a TicketItemClickListener on its root frame.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.push.payload.Ticket;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

/**
 * 列表适配器：我的卡券
 */
class TicketListAdapter extends ListBaseAdapter<Ticket> {

    /**
     * Its idType is read here to choose artwork, and by TicketItemClickListener and
     * TicketImageCallback's caller path. Value 1 is the claimed list, and any other value gets the
     * disabled look.
     */
    final MyTicketFragment fragment;

    TicketListAdapter(MyTicketFragment myTicketFragment, Context context, List list) {
        super(context, list);
        fragment = myTicketFragment;
    }

    @Override
    protected View bindView(View view, int position) {
        // A recycled row keeps the visibility states left by the ticket that used it before. Only
        // the views a type branch below touches are reset, and a null or unknown type resets none
        // of them.
        if(view == null) {
            view = inflater.inflate(R.layout.item_list_ticket, null);
        }
        ImageView imageView = (ImageView) ViewHolderUtils.findCachedView(view, R.id.iv_ticket_list);
        TextView ticketNameView = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_ticket_name);
        TextView eventNameView = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_event_name);
        TextView subTitleView = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_sub_title_ticket_list);
        TextView cityView = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_city_name);
        TextView eventTimeView = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_event_time);
        FrameLayout frameLayout = (FrameLayout) ViewHolderUtils.findCachedView(view, R.id.root_item);
        TextView tv_account = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_account);
        TextView tv_password = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_password);
        View view_line = ViewHolderUtils.findCachedView(view, R.id.view_line);

        Ticket ticket = items.get(position);
        ticketNameView.setText(ticket.getCoupon_name());
        eventNameView.setText(ticket.getEvent_name());
        cityView.setText(ticket.getCity());

        // idType 1 uses the enabled background and city badge. Any other idType, including 2, uses
        // the grey versions.
        if(fragment.idType == 1) {
            imageView.setImageResource(R.mipmap.bg_event_enabled);
            cityView.setBackgroundResource(R.mipmap.bg_ticket_city);
        } else {
            imageView.setImageResource(R.mipmap.bg_event_disabled);
            cityView.setBackgroundResource(R.mipmap.bg_ticket_city_grey);
        }
        // Type is compared as a string. A null type, or a value other than "1" or "2", leaves the
        // row with only names, city text and background set.
        if(ticket.getType() != null) {
            if(ticket.getType().equals("1")) {
                subTitleView.setText(ticket.getCoupon_content());
                tv_account.setVisibility(View.INVISIBLE);
                tv_password.setVisibility(View.INVISIBLE);
                eventTimeView.setText(ticket.getEffecttivetime());
                // For type 1, the preset follows idType. The callback decides the overlay only
                // after the image succeeds or fails, so until then the text views keep their
                // current visibility.
                ImagePreset imagePreset;
                if(fragment.idType == 1)
                    imagePreset = ImagePreset.TICKET_LIST;
                else
                    imagePreset = ImagePreset.TICKET_LIST_DISABLE;
                imagePreset.displayImageWithCallBack(imageView, ticket.getImageurl(),
                    new TicketImageCallback(this, subTitleView, ticketNameView, eventNameView, eventTimeView, view_line, cityView, imageView, ticket));

            } else if(ticket.getType().equals("2")) {
                // Type 2 shows the account and password in place of the subtitle. It forces the
                // overlay visible because no image callback is attached to change it later.
                subTitleView.setVisibility(View.INVISIBLE);
                tv_account.setVisibility(View.VISIBLE);
                tv_password.setVisibility(View.VISIBLE);
                tv_account.setText(ticket.getAccount());
                tv_password.setText(ticket.getPassword());
                eventTimeView.setText(ticket.getEffecttivetime());
                ticketNameView.setVisibility(View.VISIBLE);
                eventNameView.setVisibility(View.VISIBLE);
                eventTimeView.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);

                if(TextUtils.isEmpty(ticket.getCity())) {
                    cityView.setVisibility(View.GONE);
                } else {
                    cityView.setVisibility(View.VISIBLE);
                }

                // The image preset follows idType as above, but no callback is passed, so the
                // visibilities set in this branch stay as they are.
                if(fragment.idType == 1) {
                    ImagePreset.TICKET_LIST.displayImage(imageView, "");
                } else {
                    ImagePreset.TICKET_LIST_DISABLE.displayImage(imageView, "");
                }
            }
        }
        // The listener is rebuilt on every bind, so a recycled row opens the ticket now at this
        // position.
        frameLayout.setOnClickListener(new TicketItemClickListener(this, ticket));
        return view;
    }

    /**
     * Called from TicketImageCallback once an image load ends. visible true (load failed) shows
     * the subtitle, names, time and divider, with the city label only when the ticket has a city.
     * false (load succeeded) hides all six views so the image shows alone.
     */
    final void setViewsVisibility(TextView subTitleView, TextView ticketNameView,
            TextView eventNameView, TextView eventTimeView, View lineView,
            TextView cityView, ImageView imageivew, boolean visible,
            Ticket ticket) {
        if(visible) {
            subTitleView.setVisibility(View.VISIBLE);
            ticketNameView.setVisibility(View.VISIBLE);
            eventNameView.setVisibility(View.VISIBLE);
            eventTimeView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(ticket.getCity())) {
                cityView.setVisibility(View.GONE);
            } else {
                cityView.setVisibility(View.VISIBLE);
            }
            return;
        }
        subTitleView.setVisibility(View.GONE);
        ticketNameView.setVisibility(View.GONE);
        eventNameView.setVisibility(View.GONE);
        eventTimeView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        cityView.setVisibility(View.GONE);
    }
}
