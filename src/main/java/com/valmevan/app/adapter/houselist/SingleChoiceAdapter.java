/*
 * Shows a list of strings as single-choice rows, each a CheckableLayout whose radio button is
 * looked up through ViewHolderUtils. The first entry is shown unchanged. Each later entry is split
 * on commas and shown as a range or a single bound with the 万 suffix. The three-argument
 * constructor can center the text and add vertical padding.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.CheckableLayout;

import java.util.List;

/**
 * 单选列表adapter,除首项外按"万"显示价格区间
 */
public class SingleChoiceAdapter extends ListBaseAdapter<String> {

    /**
     * Defaults to 0, which never equals Gravity.CENTER, so only the three-argument constructor can
     * center rows.
     */
    private int layoutMode;

    public SingleChoiceAdapter(Context ctx, List items) {
        super(ctx, items);
    }

    public SingleChoiceAdapter(Context ctx, List items,int layoutMode) {
        super(ctx, items);
        this.layoutMode = layoutMode;
    }


    @Override
    protected View bindView(View convertView, int position) {
        if (null == convertView) {
            convertView = new CheckableLayout(context);
        }

        //单选
        final RadioButton radioButton = ViewHolderUtils.findCachedView(convertView, R.id.rb_select_single_item);

        if (layoutMode == Gravity.CENTER){
            radioButton.setGravity(layoutMode);
            // Centered rows get 20dp of top and bottom padding and no side padding.
            radioButton.setPadding(0, AppUtils.dipToPx(context,20),0,AppUtils.dipToPx(context,20));
        }

        if (position == 0) {
            radioButton.setText(items.get(position));
        } else {
            String s = items.get(position);
            // "100,200" shows "100-200万", and "300" shows "300万". Extra parts are ignored, so
            // "100,200,300" also shows "100-200万". String.split drops trailing empty parts, so
            // "200," shows "200万", while ",200" shows "-200万". An entry of only commas splits to
            // an empty array and leaves the text unchanged.
            String[] split = s.split(",");
            if (null != split && split.length >= 2) {
                radioButton.setText(split[0] + "-" + split[1] + "万");
            } else if (null != split && split.length == 1) {
                radioButton.setText(split[0] + "万");
            }
        }

        return convertView;
    }

    /**
     * Returns the same list object the adapter binds from, not a copy.
     */
    public List<String> getItems() {
        return items;
    }
}
