/*
 * Handles a tap on one managed row's delete checkbox. The CheckBox has toggled before onClick, so
 * isChecked is the new state. Checked appends the bean to selectedList and stores true for the
 * position. Unchecked removes the bean when present and stores false. The adapter then refreshes,
 * and onSelectionChanged tells the host that the selection moved.
 */
package com.valmevan.app.adapter.personal;

import android.view.View;
import android.widget.CheckBox;

import com.valmevan.app.push.payload.CommunityFavorites.CommunityBean;

class CommunityManageCheckListener implements View.OnClickListener {
    final CommunityManageAdapter adapter;
    final CheckBox checkBox;
    final CommunityBean bean;
    final int position;

    CommunityManageCheckListener(CommunityManageAdapter adapter, CheckBox checkBox, CommunityBean bean, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.bean = bean;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            adapter.selectedList.add(bean);
            adapter.checkStates.put(position, true);
            adapter.notifyDataSetChanged();
        } else {
            if (adapter.selectedList.contains(bean)) {
                adapter.selectedList.remove(bean);
            }
            adapter.checkStates.put(position, false);
            adapter.notifyDataSetChanged();
        }
        adapter.listener.onSelectionChanged();
    }
}
