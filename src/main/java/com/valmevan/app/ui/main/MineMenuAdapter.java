/*
 * List adapter for MineFragment's menu that binds each MineCategoryBean to an item_mine row,
 * setting its text, its icon and a dot badge.
 */
package com.valmevan.app.ui.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.bean.MineCategoryBean;

import java.util.List;

class MineMenuAdapter extends ListBaseAdapter<MineCategoryBean> {
    final MineFragment fragment;

    MineMenuAdapter(MineFragment fragment, Context context, List list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    protected View bindView(View view, int position) {
        View convertView = null;
        // A recycled row is reused as it is and only a null view is inflated. Every field is set
        // again below, so values from the previous item don't linger.
        if (view == null) {
            convertView = inflater.inflate(R.layout.item_mine, null);
        } else {
            convertView = view;
        }
        MineCategoryBean bean = items.get(position);
        ((TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_item_main)).setText(bean.getText());
        ((ImageView) ViewHolderUtils.findCachedView(convertView, R.id.iv_item_main)).setImageResource(bean.getImgRes());
        TextView dotView = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_dot_mine);
        // INVISIBLE rather than GONE keeps the dot's space, so the row layout doesn't shift when
        // the badge changes.
        if (bean.isDosVisiable()) {
            dotView.setVisibility(View.VISIBLE);
        } else {
            dotView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
