/*
 * Base callback that separates data from request state. Responses go to handleData, and each
 * failure is mapped to a state code that handleStatus receives together with the showProgress flag
 * fixed at construction.
 */
package com.valmevan.app.ui.houselist;

import com.valmevan.app.net.NetCallbacks;

/**
 * 自定义的回调方法，用于将数据和加载状态分开处理以便于更灵活的控制数据UI和请求状态UI
 */
public abstract class FlaggedDataCallback<T> extends NetCallbacks.NetCallback<T> {

    /**
     * 是否需要显示加载状态
     */
    private boolean showProgress;

    public FlaggedDataCallback() {
    }

    /**
     * This is the only place showProgress is set; the no-argument constructor leaves it false.
     */
    public FlaggedDataCallback(boolean needIndicatorStatus) {
        this.showProgress = needIndicatorStatus;
    }

    /**
     * The fromCache flag is dropped here.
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
        // State codes are 1 for a network error, 0 for no data and 2 for a server error. In every
        // case super runs before handleStatus.
        handleStatus(1, showProgress);
    }

    @Override
    public void noData(int code) {
        super.noData(code);
        handleStatus(0, showProgress);
    }

    /**
     * 数据错误
     */
    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        handleStatus(2, showProgress);
    }

    /**
     * 处理加载状态
     */
    protected abstract void handleStatus(int currentState, boolean showProgress);
}
