/*
 * Opens AgentSearchActivity from the agent list after hiding the filter panel for
 * selectedCondition. The current search text goes as the extra editSearch with request code 200,
 * and AgentSearchActivity returns the chosen term as keyWord.
 */
package com.valmevan.app.ui.agent;

import android.content.Intent;
import android.view.View;

import org.xutils.common.util.LogUtil;

class AgentListSearchClickListener implements View.OnClickListener {

    final AgentListActivity activity;

    AgentListSearchClickListener(AgentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popSelectView.hidePanel(activity.selectedCondition);
        Intent intent = new Intent(activity.context, AgentSearchActivity.class);
        intent.putExtra("editSearch", activity.searchEdit.getText().toString());
        activity.startActivityForResult(intent, 200);
        LogUtil.e("跳转到搜索界面-" + activity.searchEdit.getText());
    }

}
