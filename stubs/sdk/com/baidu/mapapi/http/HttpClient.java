// Stand-in for the map SDK's http layer (com.baidu.mapapi.http): the callback and error kinds
// that AsyncHttpClient reports, and the request parts CloudCenter appends. There is no key check against
// the maker's servers here, so the auth token is whatever the setting "stub.map.token" (system
// property) holds, and null without it.
package com.baidu.mapapi.http;

import android.os.Build;

public class HttpClient {
    public enum HttpStateError {
        NO_ERROR, NETWORK_ERROR, INNER_ERROR, REQUEST_ERROR, SERVER_ERROR
    }

    public static abstract class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError error);
    }

    public static String getAuthToken() {
        return System.getProperty("stub.map.token");
    }

    /** Query parameters describing the device, each starting with "&". */
    public static String getPhoneInfo() {
        return "&os=android&sv=" + Build.VERSION.SDK_INT + "&mb=" + Build.MODEL;
    }
}
