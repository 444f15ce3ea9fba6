/*
 * Fills ChatSmartChooseFragment from a list of IosPayload results. A non-empty list hides the
 * empty layout and goes to adapter.setItems. A null or empty list, an exception while binding, an
 * error or a no-data response shows the empty layout instead.
 */
package com.valmevan.app.ui.chat;

import android.view.View;

import com.valmevan.app.push.payload.IosPayload;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

class SmartChooseFragmentCallback extends NetCallbacks.NetCallback {
    final ChatSmartChooseFragment fragment;

    SmartChooseFragmentCallback(ChatSmartChooseFragment chatSmartChooseFragment) {
        fragment = chatSmartChooseFragment;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        showHouseList((ArrayList<IosPayload>) data, isCache);
    }

    public void showHouseList(ArrayList<IosPayload> data, boolean isCache) {

        try {
            // The null check comes first, so a null result shows the empty layout rather than
            // throwing on size().
            if (data != null && data.size() > 0) {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.adapter.setItems(data);

            } else {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetError(int code) {
        super.onNetError(code);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void noData(int code) {
        super.noData(code);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
    }


}
