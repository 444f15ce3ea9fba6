/*
 * Hands a loaded SignedRecordList to the ranking activity's showRecordList; errors get only the
 * base NetCallback handling.
 */
package com.valmevan.app.ui.marketquotations;

import com.valmevan.app.broker.SignedRecordList;
import com.valmevan.app.net.NetCallbacks;

class RankingDataCallback extends NetCallbacks.NetCallback {

    final CellTransactionRankingActivity activity;

    RankingDataCallback(CellTransactionRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The cast assumes this request returns SignedRecordList; any other payload throws
        // ClassCastException.
        handleData((SignedRecordList) data, fromCache);
    }

    public void handleData(SignedRecordList data, boolean fromCache) {
        activity.showRecordList(data);
    }

    @Override
    public void onError(int errorType, String msg) {
        super.onError(errorType, msg);
    }
}
