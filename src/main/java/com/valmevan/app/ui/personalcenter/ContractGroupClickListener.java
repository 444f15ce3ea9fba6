/*
 * Returning true tells ExpandableListView that the group click was handled, so its built-in toggle
 * never runs and groups keep the state the activity gave them.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;
import android.widget.ExpandableListView;

class ContractGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final ContractResultActivity activity;

	ContractGroupClickListener(ContractResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// 分组点击不展开/收起
		return true;
	}
}
