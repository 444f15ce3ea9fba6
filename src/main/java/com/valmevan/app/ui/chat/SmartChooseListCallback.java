/*
 * Feeds ChatSmartChooseFragment's list from a result cast to a list of IosPayload. A non-empty
 * list hides the empty layout and is given to adapter.setItems. A null or empty list, an exception
 * while binding, an error or a no-data response shows the empty layout.
 */
package com.valmevan.app.ui.chat;

import android.view.View;

import com.valmevan.app.push.payload.IosPayload;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

class SmartChooseListCallback extends NetCallbacks.NetCallback {
    final ChatSmartChooseFragment fragment;

    SmartChooseListCallback(ChatSmartChooseFragment chatSmartChooseFragment) {
        fragment = chatSmartChooseFragment;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        showHouseList((ArrayList<IosPayload>) data, isCache);
    }

    public void showHouseList(ArrayList<IosPayload> data, boolean isCache) {

        try {
            // A null result short-circuits before size(), so it ends in the empty layout rather
            // than an exception.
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
