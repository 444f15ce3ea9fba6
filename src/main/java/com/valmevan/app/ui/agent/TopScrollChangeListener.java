/*
 * Reports scroll position to the fragment's stateListener, and does nothing when no listener is
 * set. On each scroll it passes true once the vertical offset t reaches 200dp converted to pixels,
 * otherwise false, together with t itself.
 */
package com.valmevan.app.ui.agent;

import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.details.CustScrollView;

class TopScrollChangeListener implements CustScrollView.ScrollListener {

    final AgentDetailTopFragment fragment;

    TopScrollChangeListener(AgentDetailTopFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onScrolled(int l, int t, int oldl, int oldt) {
      if (fragment.stateListener != null) {
        if (t >= AppUtils.dipToPx(fragment.getActivity(), 200)) {
          fragment.stateListener.onStateChanged(true, t);
        } else {
          fragment.stateListener.onStateChanged(false, t);
        }
      }
    }
  }
