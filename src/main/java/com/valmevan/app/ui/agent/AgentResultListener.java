/*
 * Callback reporting whether a refresh is required, together with HaveDataFlags.
 */
package com.valmevan.app.ui.agent;

import com.valmevan.app.agent.HaveDataFlags;

public interface AgentResultListener {

    void onResult(boolean mustRefresh, HaveDataFlags flags);

}
