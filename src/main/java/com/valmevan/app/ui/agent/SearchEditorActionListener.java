/*
 * Handles the keyboard search action on the agent search screen. A non-blank trimmed keyword is
 * saved to the SearchHistory table, reusing the row with the same keyword so that a repeat search
 * only refreshes its time. The keyword is then returned to the caller as keyWord with RESULT_OK,
 * and the screen exits. A database failure skips the history step but still returns the keyword.
 */
package com.valmevan.app.ui.agent;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.agent.SearchHistory;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final AgentSearchActivity activity;

    SearchEditorActionListener(AgentSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            // Blank or whitespace-only text returns false, so the action is not consumed and the
            // screen stays open.
            if (AppUtils.isEmptyOrNull(activity.searchEdit.getText().toString().trim())) {
                return false;
            }
            try {
                List<SearchHistory> history = DatabaseManager.INSTANCE.selectSome(SearchHistory.class).orderBy("time",
                        true).findAll();

                if (history == null) {
                    history = new ArrayList<>();
                }

                boolean isly = false;
                SearchHistory his = null;

                // reuse an existing entry for the same keyword
                for (int i = 0; i < history.size(); i++) {
                    // Matching is exact and case-sensitive on the trimmed text: "abc " matches a
                    // stored "abc", but "ABC" does not.
                    if (history.get(i).getKeyword().equals(activity.searchEdit.getText().toString().trim())) {
                        isly = true;
                        his = history.get(i);
                        break;
                    }
                }

                if (!isly) {
                    his = new SearchHistory();
                    his.setKeyword(activity.searchEdit.getText().toString().trim());
                    // A new entry gets Constants.SUCCESS_CODE as its cityId, the same value
                    // ClearSearchHistoryListener deletes by.
                    his.setCityId(Constants.SUCCESS_CODE);
                }

                // The timestamp is set on both new and reused entries, and insertOrUpdate then
                // inserts the row or overwrites it.
                his.setTime(System.currentTimeMillis());
                DatabaseManager.INSTANCE.insertOrUpdate(his);

                AppUtils.hideSoftInput(activity);
                LogUtil.e("历史记录：" + activity.searchEdit.getText().toString().trim());

                Intent intent = new Intent();
                intent.putExtra("keyWord", activity.searchEdit.getText().toString().trim());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.exitWithTransition();

                return true;
            } catch (DbException e) {
                e.printStackTrace();
                AppUtils.hideSoftInput(activity);
                Intent intent = new Intent();
                intent.putExtra("keyWord", activity.searchEdit.getText().toString().trim());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.exitWithTransition();
                return true;
            }
        }

        return false;
    }
}
