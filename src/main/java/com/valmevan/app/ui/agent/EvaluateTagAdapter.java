/*
 * Binds each rating label string into item_agent_evaluate_label by setting it on
 * item_tv_agent_evaluate_label.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;

import java.util.List;

class EvaluateTagAdapter extends UniversalAdapter<String> {

    @Override
    public int getLayoutId(int type) {
        // Every position uses this single layout; the type argument is ignored.
        return R.layout.item_agent_evaluate_label;
    }

    /**
     * 绑定数据
     */
    @Override
    public void convert(UniversalAdapter.UniversalVH holder, String text, int type) {
        holder.setText(R.id.item_tv_agent_evaluate_label, text);
    }

    /**
     * The labels list and context go to UniversalAdapter, and the activity reference is kept
     * alongside them.
     */
    EvaluateTagAdapter(AgentEvaluateActivity activity, List<String> labels, Context context) {
        super(labels, context);
        this.activity = activity;
    }

    final AgentEvaluateActivity activity;
}
