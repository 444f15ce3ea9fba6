/*
 * Binds each BrokerInfo into a row of the select-contact list, showing the friend name and a
 * circular agent avatar.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.broker.BrokerInfo;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

/**
 * Every row uses the same layout whatever the view type, and convert fills a recycled holder for
 * each position.
 */
class ContactBrokerAdapter extends UniversalAdapter<BrokerInfo> {

    private final SelectContactBrokerActivity activity;

    ContactBrokerAdapter(SelectContactBrokerActivity activity, List<BrokerInfo> items, Context context) {
        super(items, context);

        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_layout_select;
    }

    @Override
    public void convert(UniversalAdapter.UniversalVH holder, BrokerInfo item, int position) {
        // Each row is always given a text, empty when the name is null or empty, so a recycled
        // holder never keeps the previous broker's name.
        if (!TextUtils.isEmpty(item.getFriendName())) {
            holder.setText(R.id.tv_name_select, item.getFriendName());
        } else {
            holder.setText(R.id.tv_name_select, "");
        }

        ImageView img_head = (ImageView) holder.findView(R.id.img_head);
        // The avatar is drawn as a circle through the AGENT image preset, with the dp value
        // converted to pixels for the screen density.
        ImagePreset.AGENT.displayImageCircle(img_head, item.getFrinedPic(), AppUtils.dipToPx(context, -8));
    }
}
