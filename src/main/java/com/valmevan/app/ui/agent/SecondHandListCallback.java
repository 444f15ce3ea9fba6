/*
 * Network callback for the agent's second-hand listings. A result is cast to AgentPageData, passed
 * to the fragment's showSecondHouses, and logged. On noData or onError the base handling runs,
 * then the second-hand empty layout replaces the recycler and setSecondSectionHidden(true) is
 * called.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.agent.AgentPageData;
import com.valmevan.app.net.NetCallbacks;

import org.xutils.common.util.LogUtil;

class SecondHandListCallback extends NetCallbacks.NetCallback {

    final AgentDetailHouseFragment fragment;

    SecondHandListCallback(AgentDetailHouseFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void getData(Object o, boolean isCache) {
      AgentPageData agentPageData = (AgentPageData) o;
      onSecondHandLoaded(agentPageData, isCache);
    }

    public void onSecondHandLoaded(AgentPageData agentPageData, boolean isCache) {
      fragment.showSecondHouses(agentPageData);
      LogUtil.w("获取二手房列表接口");
    }


    /**
     * This only defers to the base handling. Unlike onError and noData, it leaves the recycler,
     * the empty layout and the section state as they are.
     */
    @Override
    public void onNetError(int code) {
      super.onNetError(code);
    }

    @Override
    public void onError(int code, String msg) {
      super.onError(code, msg);
      fragment.secondEmptyLayout.setVisibility(View.VISIBLE);
      fragment.secondRecycler.setVisibility(View.GONE);
      fragment.setSecondSectionHidden(true);
    }

    @Override
    public void noData(int code) {
      super.noData(code);
      fragment.secondEmptyLayout.setVisibility(View.VISIBLE);
      fragment.secondRecycler.setVisibility(View.GONE);
      fragment.setSecondSectionHidden(true);
    }
  }
