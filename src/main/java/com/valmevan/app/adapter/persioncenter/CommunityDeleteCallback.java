/*
 * Handles the response to each unfollow request sent by CommunityCareAdapter.deleteSelected, which
 * has already removed the rows locally. The body is compared with "true", so a null body throws.
 */
package com.valmevan.app.adapter.persioncenter;

import com.valmevan.app.net.NetCallbacks;

class CommunityDeleteCallback extends NetCallbacks.NetCallback<String> {
    final CommunityCareAdapter adapter;

    CommunityDeleteCallback(CommunityCareAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void getData(String json, boolean fromCache) {
        onDeleteResult(json, fromCache);
    }

    public void onDeleteResult(final String result, final boolean fromCache) {
        if (result.equals("true")) {
        }
    }
}
