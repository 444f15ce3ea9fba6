/*
 * Holds a header row's view for the header and footer wrapper adapter, and keeps the wrapper that
 * created it.
 */
package com.valmevan.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderViewHolder extends RecyclerView.ViewHolder {

    final UniversalAdapterWrapper wrapper;

    HeaderViewHolder(UniversalAdapterWrapper wrapper, View itemView) {
        super(itemView);
        this.wrapper = wrapper;
    }
}
