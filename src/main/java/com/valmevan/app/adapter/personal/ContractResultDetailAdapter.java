/*
 * Shows contract progress as a time-axis list of TractItemHz groups, each with a checkbox title
 * and a nested ListView of its notes. On each bind, fillItem expands a group when it has notes and
 * disables the checkbox of a group without notes, then fills the nested list through a
 * ContractResultItemAdapter. An ExpandCheckListener on the checkbox then toggles the nested list
 * and divider, storing the state in the group's expand flag. The group's flag picks the marker dot
 * and its type picks which axis line pieces are drawn.
 */
package com.valmevan.app.adapter.personal;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.contract.TractItemHz;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.TimeAxisView;

import java.util.List;

public class ContractResultDetailAdapter extends ListBaseAdapter<TractItemHz> {
    public ContractResultDetailAdapter(Context context, List<TractItemHz> items) {
        super(context, items);
    }

    @Override
    protected View bindView(View convertView, int position) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contract_result_hz_detail, null);
        }
        fillItem(position, convertView);
        return convertView;
    }

    private void fillItem(int position, View convertView) {
        final TractItemHz itemBean = items.get(position);

        final CheckBox cb_title = (CheckBox) ViewHolderUtils.findCachedView(convertView, R.id.cb_title);
        cb_title.setText(itemBean.getName());

        //ListView
        final ListView listView = (ListView) ViewHolderUtils.findCachedView(convertView, R.id.listview);

        final View v_line1 = ViewHolderUtils.findCachedView(convertView, R.id.v_line1);
        final View v_line2 = ViewHolderUtils.findCachedView(convertView, R.id.v_line2);

        // The tag holds the current position; ExpandCheckListener compares it with the position it
        // was built for and ignores a change that does not match.
        cb_title.setTag(position);

        // Set before the setChecked calls below, so those calls already run through this listener
        // with a matching position and update this row's views.
        cb_title.setOnCheckedChangeListener(new ExpandCheckListener(this, position, itemBean, listView, v_line2));

        // Expansion is worked out again from the note list on every bind, so a group the user
        // collapsed opens again when its row is bound again.
        if (itemBean.getNotelist() != null && itemBean.getNotelist().size() > 0) {
            itemBean.setExpand(true);
            cb_title.setChecked(true);
            cb_title.setEnabled(true);
            listView.setVisibility(View.VISIBLE);
            v_line2.setVisibility(View.VISIBLE);
        } else {
            // A group with no notes stays collapsed and its checkbox cannot be toggled.
            itemBean.setExpand(false);
            cb_title.setChecked(false);
            cb_title.setEnabled(false);
            cb_title.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
            listView.setVisibility(View.GONE);
            v_line2.setVisibility(View.GONE);
        }
        //ChildItem
        if (itemBean.isExpand()) {
            listView.setVisibility(View.VISIBLE);

            // The nested adapter is created again whenever the row view shows another group, so its
            // flow argument always matches the group. Otherwise it only gets a new list.
            if (listView.getAdapter() == null || listView.getTag(R.id.listview) != itemBean) {
                listView.setAdapter(new ContractResultItemAdapter(this, context, itemBean.getNotelist(), itemBean));
                listView.setTag(R.id.listview, itemBean);
            } else {
                // Same group as before: the existing nested adapter is kept and only given the
                // current note list.
                ListBaseAdapter adapter = (ListBaseAdapter) listView.getAdapter();
                adapter.setItems(itemBean.getNotelist());
            }
        } else {
            listView.setVisibility(View.GONE);
        }

        TimeAxisView timeAxisView = (TimeAxisView) ViewHolderUtils.findCachedView(convertView, R.id.item_time_line_mark);

        // Flags "1", "2" and "3" select the blue, yellow and grey marker; any other flag leaves
        // the marker the recycled view already had.
        if (itemBean.getFlag().equals("1")) {
            timeAxisView.setMarkerDrawable(ResourceUtils.getDrawable(context, R.mipmap.dot_contract_blue));
        } else if (itemBean.getFlag().equals("2")) {
            timeAxisView.setMarkerDrawable(ResourceUtils.getDrawable(context, R.mipmap.dot_contract_yellow));
        } else if (itemBean.getFlag().equals("3")) {
            timeAxisView.setMarkerDrawable(ResourceUtils.getDrawable(context, R.mipmap.dot_contract_grey));
        }

        // Both drawables use the same grey color.
        ColorDrawable colorDrawableGray = new ColorDrawable(ContextCompat.getColor(context, R.color.normal_grey));
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.normal_grey));

        // Type picks the axis pieces: 16 draws neither line, 4 only the end line, 0 both lines, 8
        // only the begin line; other values set neither line.
        int type = itemBean.getType();
        if (type == 16) {
            timeAxisView.setBeginLine(null);
            timeAxisView.setEndLine(null);
        } else if (type == 4) {
            timeAxisView.setBeginLine(null);
            timeAxisView.setEndLine(colorDrawableGray);
        } else if (type == 0) {
            timeAxisView.setBeginLine(colorDrawable);
            timeAxisView.setEndLine(colorDrawableGray);
        } else if (type == 8) {
            timeAxisView.setEndLine(null);
            timeAxisView.setBeginLine(colorDrawable);
        }

    }
}
