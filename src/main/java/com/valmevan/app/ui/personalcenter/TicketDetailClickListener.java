/*
 * Click handler on the ticket detail screen. When the ticket has a non-empty URL, it opens that
 * URL in WebViewActivity. It then records analytics event 205, labelled with the coupon name plus
 * _立即使用 and a page tag chosen by isValid.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.push.payload.Ticket;

/**
 * 点击 => 卡券立即使用
 */
class TicketDetailClickListener implements android.view.View.OnClickListener {

    final MyTicketDetailActivity activity;
    final Ticket ticket;
    final boolean isValid;//是否可用(有效)

    TicketDetailClickListener(MyTicketDetailActivity activity, Ticket ticketItem, boolean valid) {

        this.activity = activity;
        ticket = ticketItem;
        isValid = valid;
    }

    @Override
    public void onClick(View view) {
        // A null ticket or an empty URL skips both the page start and the analytics event.
        if(ticket != null && !TextUtils.isEmpty(ticket.getUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", ticket.getUrl());
            activity.openActivityForResultWithExtras(WebViewActivity.class, -1, bundle);
            // isValid chooses the tag: true gives the 已领取 (claimed) tag and false gives the 已失效
            // (expired) tag.
            if(isValid) {
                activity.collectUtils.onEventWithLabel(205, (new StringBuilder(String.valueOf(ticket.getCoupon_name()))).append("_立即使用").toString(), "安卓_(北京)_我的卡券_已领取");
            } else {
                activity.collectUtils.onEventWithLabel(205, (new StringBuilder(String.valueOf(ticket.getCoupon_name()))).append("_立即使用").toString(), "安卓_(北京)_我的卡券_已失效");
            }
            return;
        }
    }
}
