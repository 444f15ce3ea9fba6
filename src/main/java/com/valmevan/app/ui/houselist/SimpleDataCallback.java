/*
 * Base callback that passes each response to handleData. Failures go only to NetCallback's default
 * handling, and there is no status hook.
 */
package com.valmevan.app.ui.houselist;

import com.valmevan.app.net.NetCallbacks;

/**
 * 自定义的精简回调方法，用于将数据和加载状态分开处理以便于更灵活的控制数据UI和请求状态UI
 */
public abstract class SimpleDataCallback<T> extends NetCallbacks.NetCallback<T> {

    public SimpleDataCallback() {
    }

    /**
     * The fromCache flag is dropped; subclasses receive only the response.
     */
    @Override
    public void getData(T response, boolean fromCache) {
        handleData(response);
    }

    /**
     * 处理数据
     */
    protected abstract void handleData(T response);

    /**
     * 网络错误
     */
    @Override
    public void onNetError(int code) {
        super.onNetError(code);

    }

    /**
     * This overload receives the result message but forwards only the code to the single-argument
     * noData.
     */
    @Override
    public void noData(int code, String resultMsg) {
        super.noData(code);

    }

    /**
     * 数据错误
     */
    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);

    }

}
