/*
 * Binds each string of the list as one evaluation label: every position uses the same layout,
 * item_agent_evaluate_label, and the string is written into its text view unchanged.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;

import java.util.List;

class EvaluateLabelAdapter extends UniversalAdapter<String> {
    final AgentDetailEvaluateFragment fragment;

    EvaluateLabelAdapter(AgentDetailEvaluateFragment fragment, List list, Context context) {
        super(list, context);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_agent_evaluate_label;
    }

    @Override
    public void convert(UniversalAdapter.UniversalVH holder, String label, int position) {
        holder.setText(R.id.item_tv_agent_evaluate_label, label);
    }
}
