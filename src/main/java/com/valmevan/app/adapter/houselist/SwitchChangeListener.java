/*
 * Sends a history card's push-switch change to the server as a flag, 1 for on and 0 for off, for
 * that card's company and card ids and the current user's uid. PushStateCallback then writes the
 * new state into the card if the server replies true. The request is sent only when the switch's
 * tag equals this listener's position, so a switch tagged for another row sends nothing for this
 * card.
 */
package com.valmevan.app.adapter.houselist;

import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.SwitchButton;

/**
* 作用描述:开关监听
*/
class SwitchChangeListener implements SwitchButton.OnCheckedChangeListener {

    final int position;
    final RentSearchHistory cardBean;
    final HouseHistoryAdapter adapter;
    int pushFlag;

    SwitchChangeListener(final HouseHistoryAdapter adapter,
                         int position, RentSearchHistory cardBean) {
        this.adapter = adapter;
        this.position = position;
        this.cardBean = cardBean;
        // Starts as on, and every change overwrites it before the request is built.
        pushFlag = 1;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            pushFlag = 1;
        } else {
            pushFlag = 0;
        }
        // The tag must be an Integer, or the cast throws, and it must not be null, or unboxing
        // throws. The adapter's context must be a BaseActivity with a current user, whose uid is
        // sent as text.
        if ((Integer) (view.getTag()) == position) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .updatePushSetting(Constants.API_VERSION, "" + ((BaseActivity) adapter.context).getCurrentUser().getUid(), cardBean.getCompanysid(),
                            (long) cardBean.getCardid(), pushFlag))
                    .execute(new PushStateCallback(this, isChecked), adapter.context);
        }

    }
}
