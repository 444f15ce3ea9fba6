/*
 * Shows a list of DistrictData.SqlistBean entries as checkboxes. Each checkbox's checked state
 * mirrors its entry's selection flag, and its text is the entry's name. The parent view of the
 * latest getView call and an optional DistrictGridAdapter are stored and exposed here, but this
 * class does not act on them.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.search.DistrictData;

import java.util.List;

public class SqHouseConditionAdapter extends ListBaseAdapter<DistrictData.SqlistBean> {
    /**
     * Overwritten on every getView call, so it holds the parent passed most recently.
     */
    private View parentView;
    private DistrictGridAdapter listener;

    public SqHouseConditionAdapter(Context context, List<DistrictData.SqlistBean> lists) {
        super(context, lists);
    }

    /**
     * Set only by the three-argument constructor. It stays 0 when the two-argument one is used.
     */
    private int index;

    public SqHouseConditionAdapter(Context context, List<DistrictData.SqlistBean> lists, int index) {
        super(context, lists);
        this.index = index;
    }

    @Override
    public void appendItems(List<DistrictData.SqlistBean> list) {
        super.appendItems(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parentView = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    protected View bindView(View convertView, int position) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sq_housecondition, null);
        }
        CheckBox tabNameCb = (CheckBox) ViewHolderUtils.findCachedView(convertView,
                R.id.cb_sq_housecondition_item);
        // The checked state is set in both branches, so a recycled checkbox never keeps the state
        // of the row it showed before.
        if (items.get(position).getIsSelect()) {
            tabNameCb.setChecked(true);
        } else {
            tabNameCb.setChecked(false);
        }
        // The row position is stored as the tag, so code holding only the checkbox can find its
        // entry in items.
        tabNameCb.setTag(position);
        tabNameCb.setText(items.get(position).getName());
        return convertView;
    }

    public DistrictGridAdapter getListener() {
        return listener;
    }

    public void setListener(DistrictGridAdapter listener) {
        this.listener = listener;
    }
}
