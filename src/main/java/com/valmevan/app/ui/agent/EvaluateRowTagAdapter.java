package com.valmevan.app.ui.agent;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;

import java.util.List;

/**
 * Binds labels the same way as EvaluateTagAdapter. This adapter is owned by
 * AgentEvaluateActivity.EvaluateAdapter instead of by the activity.
 */
class EvaluateRowTagAdapter extends UniversalAdapter<String> {

    /**
     * 获取条目布局
     */
    @Override
    public int getLayoutId(int type) {
        return R.layout.item_agent_evaluate_label;
    }

    /**
     * 绑定数据
     */
    @Override
    public void convert(UniversalVH holder, String text, int type) {
        holder.setText(R.id.item_tv_agent_evaluate_label, text);
    }

    EvaluateRowTagAdapter(AgentEvaluateActivity.EvaluateAdapter owner, List<String> labels, Context context) {
        super(labels, context);
        this.owner = owner;
    }

    final AgentEvaluateActivity.EvaluateAdapter owner;
}
