/*
 * Base callback that passes responses to handleData. On no data, a network error or a server
 * error, it calls the default handler and then shows one toast built from the stored context and
 * string resource id.
 */
package com.valmevan.app.ui.houselist;

import android.content.Context;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

/**
 * 具备toast显示功能的，自定义的回调方法，用于将数据和加载状态分开处理以便于更灵活的控制数据UI和请求状态UI
 */
public abstract class ToastDataCallback<T> extends NetCallbacks.NetCallback<T> {

    private Context context;
    private int messageResId;

    /**
     * The failure toasts read these two fields, which only this constructor sets. The no-argument
     * constructor leaves context null and the resource id 0.
     */
    public ToastDataCallback(Context context, int messageResId) {
        this.context = context;
        this.messageResId = messageResId;
    }

    public ToastDataCallback() {
    }

    @Override
    public void getData(T response, boolean fromCache) {
        handleData(response);
    }

    /**
     * 处理数据
     */
    protected abstract void handleData(T response);

    @Override
    public void noData(int code) {
        super.noData(code);
        // All three failure paths show this same message, so the user cannot tell from the toast
        // which failure occurred.
        AppUtils.showToast(ResourceUtils.getString(context, messageResId));
    }

    /**
     * 网络错误
     */
    @Override
    public void onNetError(int code) {
        super.onNetError(code);
        AppUtils.showToast(ResourceUtils.getString(context, messageResId));
    }

    /**
     * 数据错误
     */
    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        AppUtils.showToast(ResourceUtils.getString(context, messageResId));
    }
}
