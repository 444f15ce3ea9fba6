/*
 * Triggers the list's loadMore whenever the footer view it is attached to is clicked.
 */
package com.valmevan.app.view;

import android.view.View;

class XListFooterClickListener implements View.OnClickListener {

    final XListView  list;
    XListFooterClickListener(XListView list){
        this.list=list;
    }

    @Override
    public void onClick(View v) {
        list.loadMore();

    }

}
