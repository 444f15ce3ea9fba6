/*
 * Click handler for one ticket row. It opens MyTicketDetailActivity through the adapter's
 * MyTicketFragment, passing the ticket as a Serializable under key idType together with an isEdit
 * flag. It then logs analytics event 206 with the coupon name and a tag for the fragment's list
 * type.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.push.payload.Ticket;

class TicketItemClickListener implements android.view.View.OnClickListener {

    final TicketListAdapter adapter;
    final Ticket item;

    TicketItemClickListener(TicketListAdapter adapter, Ticket ticket) {
        this.adapter = adapter;
        item = ticket;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("idType", item);
        // idType 1 (claimed list) sets isEdit true and idType 2 (expired list) sets it false. Any
        // other value adds no isEdit key, and no analytics event is logged below.
        if(adapter.fragment.idType == 1)
            bundle.putBoolean("isEdit", true);
        else if(adapter.fragment.idType == 2)
            bundle.putBoolean("isEdit", false);
        adapter.fragment.startPageForResultWithBundle(MyTicketDetailActivity.class, -1, bundle);

        // 点击统计
        if(adapter.fragment.idType == 1) {
            adapter.fragment.collectUtils.onEventWithLabel(206, item.getCoupon_name(), "安卓_(北京)_我的卡券_已领取");
        } else if(adapter.fragment.idType == 2) {
            adapter.fragment.collectUtils.onEventWithLabel(206, item.getCoupon_name(), "安卓_(北京)_我的卡券_已失效");
        }
    }
}
