package com.valmevan.app.ui.agent;

import android.content.Context;
import android.view.View;

import com.valmevan.app.adapter.UniversalAdapter;

import java.util.List;

/**
 * The shop page's module rows: each shows its module's text, and a tap goes to the page's click
 * handler.
 */
class AgentModuleAdapter extends UniversalAdapter<Object> {
    private final View.OnClickListener listener;

    AgentModuleAdapter(Context context, List<Object> items, View.OnClickListener listener) {
        super(items, context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int position) {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void convert(UniversalVH holder, Object item, int position) {
        holder.setText(android.R.id.text1, String.valueOf(item));
        holder.getItemView().setOnClickListener(listener);
    }
}
