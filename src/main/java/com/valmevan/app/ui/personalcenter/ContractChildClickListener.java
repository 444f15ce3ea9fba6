/*
 * Receives child clicks in the contract result activity's expandable list and always returns
 * false, reporting each click as not handled.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;
import android.widget.ExpandableListView;

class ContractChildClickListener implements ExpandableListView.OnChildClickListener {
	final ContractResultActivity activity;

	ContractChildClickListener(ContractResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return false;
	}
}
