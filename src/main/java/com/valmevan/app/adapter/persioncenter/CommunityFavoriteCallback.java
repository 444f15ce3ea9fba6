package com.valmevan.app.adapter.persioncenter;

import android.content.Intent;

import com.valmevan.app.net.NetCallbacks;

/**
 * Handles the reply to a single unfollow.
 */
class CommunityFavoriteCallback extends NetCallbacks.NetCallback<String> {
    final CommunityCareAdapter adapter;

    CommunityFavoriteCallback(CommunityCareAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void getData(String json, boolean fromCache) {
        onFavoriteResult(json, fromCache);
    }

    /**
     * Only the exact body "true" triggers the broadcast; fromCache is not read. A null result
     * throws on equals. Receivers must match this action string and read the "key" extra.
     */
    public void onFavoriteResult(final String result, final boolean fromCache) {
        if (result.equals("true")) {
            Intent intent = new Intent();
            intent.putExtra("key", "更新列表");
            intent.setAction("gengxin更新小区列表");
            adapter.context.sendBroadcast(intent);
        }
    }
}
