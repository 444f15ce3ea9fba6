/*
 * Runnable that, when run, shows a toast telling the user the chosen image has already been added.
 */
package com.valmevan.app.adapter.personal;

import com.valmevan.app.utils.AppUtils;

class ImageExistsToast implements Runnable {
    final UserFeedBackAdapter adapter;

    ImageExistsToast(UserFeedBackAdapter userFeedBackAdapter) {
        this.adapter = userFeedBackAdapter;
    }

    @Override
    public void run() {
        AppUtils.showToast("当前所选图片已经存在");
    }
}
