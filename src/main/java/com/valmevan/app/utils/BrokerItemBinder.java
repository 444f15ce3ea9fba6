/*
 * Item-click handler for the broker list. When a row is clicked, it finds that row's phone and
 * information icons and gives them the call and chat click listeners.
 */
package com.valmevan.app.utils;

import android.view.View;
import android.widget.ImageView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.OnItemClickListener;

class BrokerItemBinder implements OnItemClickListener<ContactBrokerHelper.BrokerInfo> {
    final ContactBrokerHelper owner;
    BrokerItemBinder(ContactBrokerHelper owner) { this.owner = owner; }

    /**
     * Listeners are attached only when the row is clicked, so a row's icons respond from its first
     * click onward. The lookups search only the clicked row's view.
     */
    @Override public void onItemClick(ContactBrokerHelper.BrokerInfo data, View view) {
        ImageView img_phone = (ImageView) view.findViewById(R.id.item_agent_phone_img_phone);
        ImageView img_information = (ImageView) view.findViewById(R.id.item_agent_phone_img_information);
        img_phone.setOnClickListener(new CallClickListener(this));
        img_information.setOnClickListener(new ChatClickListener(this));
    }
}
