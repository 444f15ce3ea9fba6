package com.valmevan.app.net;

import android.content.Context;
import android.util.Log;

import com.valmevan.app.ui.BaseActivity;

/**
 * Holder of the callback that ApiClient's requests report to.
 */
public class NetCallbacks {

    private NetCallbacks() {
    }

    /**
     * One request's outcome, on the main thread: onStart and onLoading when it is sent, then
     * getData, noData, onError or onNetError, then onLoadFinish. The defaults pass the request's
     * flag on to the screen's request hooks when the request was started with a BaseActivity.
     */
    public static class NetCallback<T> {

        private Context context;

        final void bind(Context context) {
            this.context = context;
        }

        private BaseActivity activity() {
            return context instanceof BaseActivity ? (BaseActivity) context : null;
        }

        /**
         * The data of a successful answer. fromCache is always false: answers come from the
         * server, never from a cache.
         */
        public void getData(T data, boolean fromCache) {
        }

        /** The server answered with an error code. */
        public void onError(int code, String msg) {
            Log.w("NetCallback", "server error " + code + ": " + msg);
        }

        /** The server answered with success but no data; flag is the one the request was run with. */
        public void noData(int flag) {
            BaseActivity activity = activity();
            if (activity != null) {
                activity.onRequestFinished(flag);
            }
        }

        public void noData(int flag, String msg) {
            noData(flag);
        }

        /** The server could not be reached. */
        public void onNetError(int flag) {
            BaseActivity activity = activity();
            if (activity != null) {
                activity.onNetworkError(flag);
            }
        }

        public void onStart() {
        }

        public void onLoading() {
        }

        public void onLoadFinish() {
        }

        final void start(int flag) {
            onStart();
            BaseActivity activity = activity();
            if (activity != null) {
                activity.onRequestStart(flag);
            }
            onLoading();
        }
    }
}
