/*
 * Click handler for one event row. It builds a Bundle with the event title, a URL that carries a
 * city query parameter and flag 320, and opens WebViewActivity through the adapter's
 * MyEventFragment. It then records analytics event 202 through the fragment's collectUtils.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.push.payload.EventItem;
import com.valmevan.app.utils.Constants;

class EventItemClickListener implements android.view.View.OnClickListener {

    final EventListAdapter adapter;
    final EventItem item;

    EventItemClickListener(EventListAdapter adapter, EventItem item) {

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", item.getTitle());
        // url keeps the item's original value when a city parameter is already present in it.
        String url = item.getUrl();
        // Appends a city parameter (after "?", or "&" if a query exists) only when the URL lacks one.
        // For example, "/page" becomes "/page?city=" followed by Constants.SUCCESS_CODE.
        if(!item.getUrl().contains("?city=") && !item.getUrl().contains("&city=")) {
            url = (new StringBuilder(String.valueOf(item.getUrl()))).append(item.getUrl().contains("?") ? "&city=" : "?city=").append(Constants.SUCCESS_CODE).toString();
        }
        bundle.putString("url", url);
        bundle.putInt("flag", 320);
        adapter.fragment.startPageForResultWithBundle(WebViewActivity.class,
                -1, bundle);
        adapter.fragment.collectUtils.onEvent(202);
    }
}
