/*
 * Callback that receives the clicked row's item together with the view that was clicked.
 */
package com.valmevan.app.adapter;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(T item, View view);
}
