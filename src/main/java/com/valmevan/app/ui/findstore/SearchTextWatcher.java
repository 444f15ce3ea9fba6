/*
 * Resets FindShopActivity's search when its field is emptied. It clears keyword and shopId, then
 * requests shops again for the current location and district.
 */
package com.valmevan.app.ui.findstore;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Reloads FindShopActivity's stores without keyword and shop when a keyword's text is cleared
 * from its search field.
 */
class SearchTextWatcher implements TextWatcher {
    final FindShopActivity activity;

    SearchTextWatcher(FindShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The keyword check limits this to one request, because once keyword is cleared, later
        // edits that leave the field empty do nothing. The text is not trimmed, so spaces do not
        // count as empty.
        if (TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(activity.keyword)) {
            activity.keyword = "";
            activity.shopId = "";
            activity.requestShops(activity.locationParam, activity.districtId, "", "");
        }
    }
}
