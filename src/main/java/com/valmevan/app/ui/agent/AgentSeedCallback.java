/*
 * Loads an agent's showing records into AgentSeedActivity. Each record is tagged with its place in
 * the list before the adapter receives it, so a row can be drawn as a single item, the first, a
 * middle one or the last. Success reveals the list. Error, no-data and network error show the
 * empty layout instead, and the network-error case also sets a tap-to-refresh prompt.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.agent.AgentRecord;
import com.valmevan.app.net.NetCallbacks;

import org.xutils.common.util.LogUtil;

/**
 * got agent showing records
 */
class AgentSeedCallback extends NetCallbacks.NetCallback {

    final AgentSeedActivity activity;

    AgentSeedCallback(AgentSeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleSeedList((AgentRecord) data, fromCache);
    }

    public void handleSeedList(AgentRecord response, boolean fromCache) {
        activity.records = response.getList();
        // mark the position of each record: single, first, last or middle
        if (activity.records.size() == 1) {
            activity.records.get(0).setType(AgentSeedActivity.RecordItemType.SINGLE);
        } else {
            for (int i = 0; i < activity.records.size(); i++) {
                if (i == 0){
                    activity.records.get(i).setType(AgentSeedActivity.RecordItemType.FIRST);
                }else if (i == activity.records.size() - 1){
                    activity.records.get(i).setType(AgentSeedActivity.RecordItemType.LAST);
                }else {
                    activity.records.get(i).setType(AgentSeedActivity.RecordItemType.NORMAL);
                }
            }
        }

        activity.adapter.setItems(activity.records);

        activity.emptyLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);

        LogUtil.e("带看记录：" + response.getList().size());
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
    }

    @Override
    public void noData(int errorCode) {
        super.noData(errorCode);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
    }

    @Override
    public void onNetError(int errorCode) {
        super.onNetError(errorCode);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
        // The list view is hidden, so this text in the empty layout is what the user sees.
        activity.promptText.setText("加载失败，点击刷新");
    }

}
