/*
 * Base network callback that passes each successful response to handleData without the fromCache
 * flag. The failure callbacks only delegate to NetCallback's default handling, so subclasses deal
 * with data alone.
 */
package com.valmevan.app.ui.houselist;

import android.content.Context;

import com.valmevan.app.net.NetCallbacks;

/**
 * 自定义的回调方法，用于将数据和加载状态分开处理以便于更灵活的控制数据UI和请求状态UI
 */
public abstract class ContextDataCallback<T> extends NetCallbacks.NetCallback<T> {

    private Context context;
    private int messageResId;

    /**
     * Stores the given context and string resource id in fields. The no-argument constructor
     * leaves them null and 0.
     */
    public ContextDataCallback(Context context, int messageResId) {
        this.context = context;
        this.messageResId = messageResId;
    }

    public ContextDataCallback() {
    }

    /**
     * The fromCache flag is dropped; subclasses receive only the response.
     */
    @Override
    public void getData(T response, boolean fromCache) {
        handleData(response);
    }

    @Override
    public void noData(int code) {
        super.noData(code);
    }

    @Override
    public void onNetError(int code) {
        super.onNetError(code);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
    }

    /**
     * 处理数据
     */
    protected abstract void handleData(T response);

}
