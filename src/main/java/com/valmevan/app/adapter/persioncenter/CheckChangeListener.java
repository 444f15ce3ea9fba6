/*
 * Per-row checkbox click handler for CommunityAdapter. It copies the box's new state into the
 * adapter's checkedMap under the position captured at bind time, then refreshes the list so
 * rebinding shows the stored state.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;
import android.widget.CheckBox;

    class CheckChangeListener implements View.OnClickListener{
        final CommunityAdapter owner;
        final CheckBox checkBox;
        final int position;

        CheckChangeListener(CommunityAdapter owner,CheckBox checkBox,int position) {
            this.owner = owner;
            this.checkBox = checkBox;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            //检查用户是否点击过,如果点击过就把点击过的数据的position和该数据对应的值保存起来
            if (checkBox.isChecked()) {
                owner.  checkedMap.put(position, true);
                owner.notifyDataSetChanged();
            } else {
                owner. checkedMap.put(position, false);
                owner.notifyDataSetChanged();
            }
        }
    }
