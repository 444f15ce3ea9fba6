/*
 * Reacts to a row's push-reminder switch by sending an updatePushSetting request for that row's
 * card, with 1 for on and 0 for off. The reply goes to PushUpdateCallback along with the switch
 * state. Each bind creates one instance, which holds the adapter, the row position and the bean.
 */
package com.valmevan.app.adapter.houselist;

import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.SwitchButton;

class PushSwitchListener implements SwitchButton.OnCheckedChangeListener {
    final SecondHandSmartSelectHistory bean;

    final SearchHistoryAdapter         adapter;
    final int                          position;

    int                                checkedState;

    PushSwitchListener(SearchHistoryAdapter adapter, int position, SecondHandSmartSelectHistory history) {
        this.adapter = adapter;
        this.position = position;
        this.bean = history;
        // 默认开启推送
        checkedState = 1;
    }

    @Override
    public void onCheckedChanged(SwitchButton checkBox, boolean checked) {
        if (checked) {
            checkedState = 1;
        }
        else {
            checkedState = 0;
        }
        // The adapter sets the tag to the row position before attaching this listener. The request
        // is sent only when the tag still equals the captured position, so a view rebound to
        // another row doesn't update this card. The tag must be a non-null Integer for the cast.
        int index = (int) checkBox.getTag();
        if (index == position) {
            // 网络请求是否开启消息推送
            ApiClient.INSTANCES.generateInterface(
                    ApiClient.INSTANCES.generateRequest()
                        .updatePushSetting(Constants.API_VERSION,
                            ((BaseActivity) adapter.context).getCurrentUser()
                                .getUid() + "",
                                bean.getCompanysid(), bean.getCardid(),
                                checkedState)
                    ).execute(new PushUpdateCallback(this, checked), adapter.context);
        }
    }
}
