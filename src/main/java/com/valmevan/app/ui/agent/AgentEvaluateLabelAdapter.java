/*
 * Shows agent evaluation labels, one String per row, each bound into the text view of the
 * item_agent_evaluate_label layout.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;

import java.util.List;

class AgentEvaluateLabelAdapter extends UniversalAdapter<String> {
    final AgentDetail2Activity activity;

    AgentEvaluateLabelAdapter(AgentDetail2Activity agentDetail2Activity, List<String> list, Context context) {
        super(list, context);
        this.activity = agentDetail2Activity;
    }

    /**
     * Returns the same layout for every view type, so all rows look alike.
     */
    @Override
    public int getLayoutId(int type) {
        return R.layout.item_agent_evaluate_label;
    }

    @Override
    public void convert(UniversalVH holder, String info, int position) {
        holder.setText(R.id.item_tv_agent_evaluate_label, info);
    }
}
