/*
 * A LinearLayoutManager that reports it cannot scroll vertically. TenancyCharacteristicFragment
 * uses it so its list does not scroll vertically on its own.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class CharacteristicNoScrollLayoutManager extends LinearLayoutManager {

    final TenancyCharacteristicFragment fragment;

    CharacteristicNoScrollLayoutManager(TenancyCharacteristicFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling is always reported as impossible, whatever the list size.
        return false;
    }
}
