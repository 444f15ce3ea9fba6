/*
 * Binds key/value rows for CommIntroduceActivity, using the item_comm_introduce layout for every
 * position.
 */
package com.valmevan.app.ui.community;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.detail.InfoItem;

import java.util.List;

class IntroduceAdapter extends UniversalAdapter<InfoItem> {

    final CommIntroduceActivity activity;

    /**
     * items is a raw List handed to UniversalAdapter; nothing here checks that it holds InfoItem.
     */
    IntroduceAdapter(CommIntroduceActivity activity, List items, Context context) {
        super(items, context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_comm_introduce;
    }

    @Override
    public void convert(UniversalVH holder, InfoItem item, int position) {
        // Rows are read from activity.infoList by position rather than from item. infoList must
        // therefore have at least as many entries as the adapter shows, or get() throws
        // IndexOutOfBoundsException.
        org.xutils.common.util.LogUtil.w("getKey:" + activity.infoList.get(position).getKey() + "; getValues:" + activity.infoList.get(position).getValues());
        holder.setText(R.id.tv_item_introduce_key, activity.infoList.get(position).getKey());
        holder.setText(R.id.tv_item_introduce_values, activity.infoList.get(position).getValues());
    }
}
