/*
 * Handles the reply to a network request made for CareHouseAdapter: a reply of exactly "true"
 * broadcasts the second-hand list update through the adapter's context. resultData must be a
 * non-null String for the cast and comparison.
 */
package com.valmevan.app.adapter.persioncenter;

import android.content.Intent;

import com.valmevan.app.net.NetCallbacks;

class SecondHandUpdateCallback extends NetCallbacks.NetCallback {
    final CareHouseAdapter owner;
    SecondHandUpdateCallback(CareHouseAdapter owner) {
        this.owner = owner;
    }


    @Override
    public void getData(Object resultData, boolean fromCache) {

        onUpdateResult((String) resultData, fromCache);
    }
    public void onUpdateResult(String result, boolean fromCache) {
        // The fromCache flag is not consulted; any other body sends nothing.
        if (result.equals("true")) {
            Intent intent = new Intent();
            intent.putExtra("key", "更新列表");
            intent.setAction("gengxin更新二手房列表");
            owner.context.sendBroadcast(intent);

        }
    }
}
