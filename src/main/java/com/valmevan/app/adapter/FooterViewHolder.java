/*
 * Holds a footer row's view for the header and footer wrapper adapter, and keeps the wrapper that
 * created it.
 */
package com.valmevan.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FooterViewHolder extends RecyclerView.ViewHolder {

    final UniversalAdapterWrapper wrapper;

    FooterViewHolder(UniversalAdapterWrapper wrapper, View itemView) {
        super(itemView);
        this.wrapper = wrapper;
    }
}
