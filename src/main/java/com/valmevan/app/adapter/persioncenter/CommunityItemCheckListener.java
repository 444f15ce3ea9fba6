/*
 * Records a row checkbox click into the adapter's selection at the position captured at bind time.
 * The CheckBox has already toggled when onClick runs, so isChecked gives the new state, and the
 * refresh redraws rows from selectedMap.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;
import android.widget.CheckBox;

class CommunityItemCheckListener implements View.OnClickListener {
    final CommunityCareAdapter adapter;
    final CheckBox checkBox;
    final int pos;

    CommunityItemCheckListener(CommunityCareAdapter adapter, CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.pos = position;
    }


    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            adapter.selectedMap.put(pos, true);
            adapter.notifyDataSetChanged();
        } else {
            adapter.selectedMap.put(pos, false);
            adapter.notifyDataSetChanged();
        }
    }
}
