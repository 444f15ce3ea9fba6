/*
 * Network callback for the agent's viewing records. The result's list is stored in the fragment's
 * records field. Each record is tagged by its place in the list before the list replaces
 * recordAdapter's items and the record list is shown. noData and onError show the empty layout
 * instead. onNetError also sets promptText to a load-failed, tap-to-refresh message.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.agent.AgentRecord;
import com.valmevan.app.net.NetCallbacks;

import org.xutils.common.util.LogUtil;

class SeeRecordCallback extends NetCallbacks.NetCallback {

    final AgentDetailSeeFragment fragment;

    SeeRecordCallback(AgentDetailSeeFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void getData(Object o, boolean isCache) {
      AgentRecord list = (AgentRecord) o;
      onSeeRecordLoaded(list, isCache);
    }

    public void onSeeRecordLoaded(AgentRecord agentRecord, boolean isCache) {
      // The fragment keeps this same list object, so the type tags written below end up in the
      // fragment's records and in what recordAdapter receives.
      fragment.records = agentRecord.getList();
      // item type marks a single record, the first, the last or a middle one
      if (fragment.records.size() == 1) {
        fragment.records.get(0)
            .setType(AgentDetailSeeFragment.RecordType.TYPE_SINGLE);
      } else {
        // With three records the tags are FIRST, MIDDLE, LAST; with two they are FIRST then LAST.
        // An empty list skips the loop, yet it is still set on the adapter and the list view is
        // shown.
        for (int i = 0; i < fragment.records.size(); i++) {
          if (i == 0) {
            fragment.records.get(i)
                .setType(AgentDetailSeeFragment.RecordType.TYPE_FIRST);
          } else if (i == fragment.records.size() - 1) {
            fragment.records.get(i)
                .setType(AgentDetailSeeFragment.RecordType.TYPE_LAST);
          } else {
            fragment.records.get(i)
                .setType(AgentDetailSeeFragment.RecordType.TYPE_MIDDLE);
          }
        }
      }
      // Items are set only after every record is tagged, so the adapter never sees an untagged
      // record.
      fragment.recordAdapter.setItems(fragment.records);
      fragment.emptyLayout.setVisibility(View.GONE);
      fragment.recordList.setVisibility(View.VISIBLE);
      LogUtil.w("带看记录：" + agentRecord.getList()
          .size());
    }

    @Override
    public void onError(int code, String msg) {
      super.onError(code, msg);
      fragment.emptyLayout.setVisibility(View.VISIBLE);
      fragment.recordList.setVisibility(View.GONE);
    }

    @Override
    public void noData(int code) {
      super.noData(code);
      fragment.emptyLayout.setVisibility(View.VISIBLE);
      fragment.recordList.setVisibility(View.GONE);
    }

    /**
     * Network failures are the only path that rewrites promptText; the error and no-data paths
     * keep whatever prompt is already shown.
     */
    @Override
    public void onNetError(int code) {
      super.onNetError(code);
      fragment.emptyLayout.setVisibility(View.VISIBLE);
      fragment.recordList.setVisibility(View.GONE);
      fragment.promptText.setText("加载失败，点击刷新");
    }
  }
