/*
 * Handles the keyboard search key. If the default city name contains 长沙 and the trimmed text is
 * not empty, the typed name is returned to the caller and the page closes. In every other case the
 * action is left to the EditText.
 */
package com.valmevan.app.ui.owner;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

/**
 * 编辑框键盘的搜索事件监听器
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchCommActivity activity;

    SearchEditorActionListener(SearchCommActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // With any other default city, the keyboard search does nothing here and the method
        // returns false.
        if (Constants.DEFAULT_CITY_NAME.contains("长沙")) {
            // Any action other than search, or text that is blank after trimming, also falls
            // through to false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !AppUtils.isEmptyOrNull(activity.searchEdit.getText().toString().trim())) {
                org.xutils.common.util.LogUtil.w("历史记录：" + activity.searchEdit.getText().toString().trim());
                AppUtils.hideSoftInput(activity);
                Intent i = new Intent();
                // Only the typed name is returned, with no id or price, under the same result code
                // RESULT_COMMUNITY. Returning true consumes the action.
                i.putExtra("community_name", activity.searchEdit.getText().toString().trim());
                activity.setResult(OwnerSellingActivity.RESULT_COMMUNITY, i);
                // finish is called directly here, while setResultAndFinish uses
                // exitWithTransition.
                activity.finish();
                return true;
            }
        }
        return false;
    }
}
