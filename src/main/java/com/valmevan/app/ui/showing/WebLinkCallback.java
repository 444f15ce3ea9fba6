/*
 * Decides where ShowingHouseValuationActivity goes after a link request. A non-empty url opens
 * WebViewActivity with the link's title and the url extended by the order id and city. An empty
 * url, a network failure or a server error opens the booking detail for the order and finishes the
 * current screen. In the web case the valuation screen stays open beneath the web page.
 */
package com.valmevan.app.ui.showing;

import android.os.Bundle;

import com.valmevan.app.model.LinkItem;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.ui.personalcenter.WebViewActivity;
import com.valmevan.app.utils.AppUtils;

/** HTTP callback for a web link result; falls back to the booking detail page */
class WebLinkCallback extends NetCallbacks.NetCallback {
    final ShowingHouseValuationActivity activity;

    WebLinkCallback(ShowingHouseValuationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        handleWebLink((LinkItem) data, isCache);
    }

    public void handleWebLink(LinkItem link, boolean isCache) {
        if (!AppUtils.isEmptyOrNull(link.getUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("title", link.getTitle());
            String url = link.getUrl();
            // The parameters are joined with '&', so they extend an existing query. Example:
            // ...?a=1 with order 12 and city 3 becomes ...?a=1&orderNum=12&city=3.
            url = url + "&orderNum=" + activity.orderId + "&city=" + activity.cityId;
            bundle.putString("url", url);
            activity.openActivityWithExtras(WebViewActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("orderId", activity.orderId);
            activity.openActivityWithExtras(ShowingHouseBookingDetailActivity.class, bundle);
            activity.finish();
        }
    }

    @Override
    public void onNetError(int resultCode) {
        // A network failure leads to the same detail page as an empty url.
        super.onNetError(resultCode);
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", activity.orderId);
        activity.openActivityWithExtras(ShowingHouseBookingDetailActivity.class, bundle);
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", activity.orderId);
        activity.openActivityWithExtras(ShowingHouseBookingDetailActivity.class, bundle);
        activity.finish();
    }
}
