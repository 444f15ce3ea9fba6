/*
 * Runs a store search when the keyboard's search action is pressed in StoreSearchActivity. A
 * non-blank keyword is recorded in history, either as a new entry or by refreshing the time of a
 * matching one. The keyboard is then hidden, the keyword is returned to the caller with result
 * code 1001, and the screen closes with a slide animation.
 */
package com.valmevan.app.ui.findstore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.store.StoreSearch;
import com.valmevan.app.utils.AppUtils;

class SearchEditorListener implements TextView.OnEditorActionListener {
    final StoreSearchActivity activity;

    SearchEditorListener(StoreSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        // Any other editor action returns false so that it gets its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String store=v.getText().toString();
            // The empty check uses the trimmed text, so input of only spaces is rejected. The keyword
            // returned is trimmed.
            if (!TextUtils.isEmpty(store.trim())){
                //保存结果
                if (!activity.hasKeyword(store)) {
                    // hasKeyword compares the untrimmed text with exact equals, so " tea" and
                    // "tea" are recorded as separate history entries.
                    StoreSearch item = new StoreSearch();
                    item.setKeyword(v.getText().toString());
                    // The time field orders the history list newest first, and saveHistory prunes
                    // the oldest entries by it.
                    item.setTime(System.currentTimeMillis());
                    activity.saveHistory(item);
                } else {
                    activity.touchHistory(v.getText().toString());
                }

                AppUtils.hideKeyboard(activity, activity.searchInput);
                //返回搜索关键字
                Bundle bundle = new Bundle();
                bundle.putString("StoreSearchKeyWord", v.getText().toString()
                        .trim());
                // The extras are put on the intent that started this screen, and that same intent
                // is sent back as the result data.
                activity.setResult(1001,
                        activity.getIntent().putExtras(bundle));
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_left_in,
                        R.anim.slide_left_exit);

            }else {
                AppUtils.showToast("输入为空");
            }
            // The search action counts as handled even when the input was blank, so only the toast
            // appears and the screen stays open.
            flag = true;
        }
        return flag;
    }
}
