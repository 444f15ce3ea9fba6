/*
 * Runs on the UI thread after ReadStatusChecker has queried the database, and recolors the seven
 * text views that checker captured. Read rows pass the bg_house_read color. Unread rows pass 0,
 * which setReadColors treats as "not read", so it restores the normal black and grey colors.
 */
package com.valmevan.app.adapter.houselist;

import com.valmevan.app.R;
import com.valmevan.app.utils.ResourceUtils;

class ReadColorApplier implements Runnable {
    final ReadStatusChecker checker;
    final boolean isRead;

    ReadColorApplier(ReadStatusChecker checker, boolean isRead) {
        this.checker = checker;
        this.isRead = isRead;
    }

    @Override
    public void run() {
        if (isRead) {
            checker.adapter.setReadColors(checker.dateView, checker.titleView, checker.areaView, checker.communityView, checker.priceView, checker.roomView, checker.unitPriceView, ResourceUtils.getColor(checker.adapter.context, R.color.bg_house_read));
        } else {
            checker.adapter.setReadColors(checker.dateView, checker.titleView, checker.areaView, checker.communityView, checker.priceView, checker.roomView, checker.unitPriceView, 0);
        }
    }
}
