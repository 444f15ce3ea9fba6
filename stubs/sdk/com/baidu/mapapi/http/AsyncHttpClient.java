// Stand-in for the map SDK's http layer (com.baidu.mapapi.http): a GET on a background thread
// with HttpURLConnection, reporting the body or the kind of failure to the callback (on that
// thread).
package com.baidu.mapapi.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncHttpClient {
    private static final int TIMEOUT_MS = 10000;

    public void get(final String url, final HttpClient.ProtoResultCallback callback) {
        if (url == null || callback == null) {
            throw new IllegalArgumentException("url and callback can not be null");
        }
        new Thread(() -> {
            HttpURLConnection connection = null;
            String body;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    callback.onFailed(code >= 500 ? HttpClient.HttpStateError.SERVER_ERROR
                            : HttpClient.HttpStateError.REQUEST_ERROR);
                    return;
                }
                body = read(connection.getInputStream());
            } catch (IOException e) {
                callback.onFailed(HttpClient.HttpStateError.NETWORK_ERROR);
                return;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            callback.onSuccess(body);
        }, "map-http").start();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
