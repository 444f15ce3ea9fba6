/*
 * Saves a new nickname for InputInfoActivity. On success it stores the nickname locally, shows a
 * toast and closes the screen. It then posts a NickNameChangedEvent on the default EventBus so
 * other screens can update. Errors are written into the activity's error text, and the loading
 * layout follows the request.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.event.NickNameChangedEvent;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

class InputInfoSaveCallback extends NetCallbacks.NetCallback {
    
    final InputInfoActivity activity;
    /**
     * This is the nickname the user typed, kept from when the request was made. It is what gets
     * saved locally.
     */
    final String nickName;
    
    InputInfoSaveCallback(InputInfoActivity activity, String nickName) {
        this.activity = activity;
        this.nickName = nickName;
    }
    
    @Override
    public void getData(Object data, boolean fromCache) {
        onNickSaved((UserInfo) data, fromCache);
    }
    
    public void onNickSaved(UserInfo userInfo, boolean fromCache) {
        // The value stored locally is the typed nickName, but the event carries the nickname from
        // the server's UserInfo, so the two can differ.
        new UserInfo().saveNick(nickName);
        AppUtils.showToast("修改成功");
        activity.finish();
        NickNameChangedEvent event = new NickNameChangedEvent();
        // userInfo must not be null here, or this throws after the activity has already been asked
        // to finish.
        event.setNickName(userInfo.getNickname());
        EventBus.getDefault().post(event);
    }
    
    /**
     * Server errors stay on the screen as inline text, so the user can correct the input without
     * the activity closing.
     */
    @Override
    public void onError(int code, String desc) {
        super.onError(code, desc);
        activity.errorText.setText(desc);
    }
    
    @Override
    public void noData(int code, String desc) {
        super.noData(code, desc);
        activity.errorText.setText(desc);
    }
    
    @Override
    public void onLoading() {
        super.onLoading();
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
