/*
 * Reloads the cart list by calling the fragment's loadData whenever the bound view is clicked.
 */
package com.valmevan.app.ui.showing;

import android.view.View;

/** Click listener for cart refresh button */
class CartRefreshClickListener implements View.OnClickListener {
    final ShowingHouseCartListFragment fragment;

    CartRefreshClickListener(ShowingHouseCartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadData();
    }
}
