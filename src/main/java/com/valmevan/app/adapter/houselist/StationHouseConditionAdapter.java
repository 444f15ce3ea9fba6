/*
 * Binds subway station records to checkbox rows, setting each box's text to the station name and
 * its checked state from the record's select flag. Each box is tagged with its row position, so
 * code holding the view can find the matching item. The linked line adapter and the type value are
 * only stored and exposed here, and binding does not read either of them.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.bean.SubWayStationBean;

import java.util.List;

/**
 * 地铁站点选择
 */
public class StationHouseConditionAdapter extends
        ListBaseAdapter<SubWayStationBean> {

    /**
     * Linked line adapter. It is set from outside and only stored here.
     */
    private SubwayLineGridAdapter lineAdapter;
    /**
     * Set by the constructor and setType; bindView does not use it.
     */
    private int type;

    public StationHouseConditionAdapter(Context context,
                                    List<SubWayStationBean> items, int type) {
        super(context, items);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return super.getView(position, convertView, parent);
    }

    @Override
    protected View bindView(View view, int position) {
        if (view == null)
            view = inflater.inflate(R.layout.item_sq_housecondition, null);

        CheckBox cb_sq_housecondition_item = ViewHolderUtils.findCachedView(
                view, R.id.cb_sq_housecondition_item);
        // Both states are set because a recycled row may still be checked from its previous item.
        if (items.get(position).isSelect()) {
            cb_sq_housecondition_item.setChecked(true);
        } else {
            cb_sq_housecondition_item.setChecked(false);
        }

        // The tag is the position boxed as an Integer.
        cb_sq_housecondition_item.setTag(position);
        cb_sq_housecondition_item.setText(items.get(position).getName());

        return view;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<SubWayStationBean> getItems() {
        return items;
    }

    public SubwayLineGridAdapter getLineAdapter() {
        return lineAdapter;
    }

    public void setLineAdapter(
            SubwayLineGridAdapter lineAdapter) {
        this.lineAdapter = lineAdapter;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
