/*
 * Reruns a past search when its history row is tapped. The entry's time is refreshed and saved,
 * and the keyword is put into the search box. The same keyWord result with RESULT_OK is then
 * returned as from the keyboard search, and the screen exits.
 */
package com.valmevan.app.ui.agent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.agent.SearchHistory;

class SearchHistoryItemClickListener implements OnItemClickListener<SearchHistory> {

    final AgentSearchActivity activity;

    SearchHistoryItemClickListener(AgentSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SearchHistory item, View view) {
        item.setTime(System.currentTimeMillis());
        DatabaseManager.INSTANCE.insertOrUpdate(item);
        // The returned value is read back from the box and trimmed, so surrounding spaces in a
        // stored keyword are dropped.
        activity.searchEdit.setText(item.getKeyword());

        Intent intent = new Intent();
        intent.putExtra("keyWord", activity.searchEdit.getText().toString().trim());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.exitWithTransition();
    }
}
