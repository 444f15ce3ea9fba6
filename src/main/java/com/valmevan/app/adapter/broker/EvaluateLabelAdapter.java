/*
 * Fills the cells of a review's tag grid: each string is written into item_tv_agent_evaluate_label
 * of an item_agent_evaluate_label cell. Every cell uses the same layout whatever its view type.
 */
package com.valmevan.app.adapter.broker;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;

import java.util.List;

class EvaluateLabelAdapter extends UniversalAdapter<String> {
    final AgentEvaluateAdapter adapter;

    EvaluateLabelAdapter(AgentEvaluateAdapter adapter, List items, Context context) {
        super(items, context);
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_agent_evaluate_label;
    }

    @Override
    public void convert(UniversalAdapter.UniversalVH holder, String data, int position) {
        holder.setText(R.id.item_tv_agent_evaluate_label, data);

    }
}
