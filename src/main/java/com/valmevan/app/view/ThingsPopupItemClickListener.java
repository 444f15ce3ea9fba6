/*
 * Applies a picked row to the helper's anchor: the filter's name becomes its text and the filter
 * its tag. The popup then closes, the listener hears of the choice if one is set, and the adapter
 * rebinds so the highlight follows the new anchor text. popupWindow is non-null here, since rows
 * only exist once show() has built it.
 */
package com.valmevan.app.view;

import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.search.SearchFilter;

class ThingsPopupItemClickListener implements OnItemClickListener<SearchFilter> {
    final ThingsPopupHelper host;
    final UniversalAdapter adapter;

    ThingsPopupItemClickListener(ThingsPopupHelper host, UniversalAdapter adapter) {
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(SearchFilter filter, View view) {
        host.anchorView.setText(filter.getName());
        host.anchorView.setTag(filter);
        host.popupWindow.dismiss();
        if (host.listener != null) {
            host.listener.onThingSelected(filter);
        }
        adapter.notifyDataSetChanged();
    }

}
