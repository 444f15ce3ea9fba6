/*
 * Adapter that fills each broker row from a BrokerInfo using the item_agent_phone layout. A row
 * shows the name, the area, the years with a 年 suffix, an evaluation sentence and the head image.
 * The owner field keeps the ContactBrokerHelper that built it.
 */
package com.valmevan.app.utils;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;

import java.util.List;

class BrokerListAdapter extends UniversalAdapter<ContactBrokerHelper.BrokerInfo> {
    final ContactBrokerHelper owner;
    BrokerListAdapter(ContactBrokerHelper owner, List list, Context context) {
        super(list, context);
        this.owner = owner;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_agent_phone;
    }

    @Override
    public void convert(UniversalVH holder, ContactBrokerHelper.BrokerInfo data, int position) {
        // An empty or null name or area skips setText, so the row view keeps whatever text it
        // already shows.
        if (!AppUtils.isEmptyOrNull(data.getName())) holder.setText(R.id.item_agent_phone_tv_name, data.getName());
        if (!AppUtils.isEmptyOrNull(data.getArea())) holder.setText(R.id.item_agent_phone_tv_erea, data.getArea());
        // Years is joined as text, so "5" is shown as 5年.
        holder.setText(R.id.item_agent_phone_tv_orientations, data.getYears() + "年");
        holder.setText(R.id.item_agent_phone_tv_evaluation,
                "我最近带看过本房" + data.getEvaluationCount() + "次，房主信赖");

        // With no URL the head image view is left as it is and nothing is loaded.
        if (!AppUtils.isEmptyOrNull(data.getHeadImageUrl()))
            holder.loadImage(R.id.item_broker_review_img_head, data.getHeadImageUrl());
    }
}
