/*
 * Linear layout manager that refuses vertical scrolling, so drags never scroll this list
 * vertically; the fragment reference is stored but not read here.
 */
package com.valmevan.app.ui.community;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class QuotationRecordLayoutManager extends LinearLayoutManager {

    final CommDetailQuotationFragment fragment;

    QuotationRecordLayoutManager(CommDetailQuotationFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
