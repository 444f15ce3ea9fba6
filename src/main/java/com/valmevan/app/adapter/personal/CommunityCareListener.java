/*
 * Forwards a tap on a row's follow button to the adapter's CommunityActionListener, passing the
 * literal "3", the bean's community id and the bean itself.
 */
package com.valmevan.app.adapter.personal;

import android.view.View;

import com.valmevan.app.push.payload.CommunityFavorites.CommunityBean;

class CommunityCareListener implements View.OnClickListener {
    final CommunityAdapter adapter;
    final CommunityBean bean;

    CommunityCareListener(CommunityAdapter adapter, CommunityBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }


    @Override
    public void onClick(View v) {
        adapter.listener.onCareAction("3",bean.getCommunityid(),bean);

    }
}
