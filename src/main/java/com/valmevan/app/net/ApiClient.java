package com.valmevan.app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;

import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's way to its server: ApiService built against the address in Constants.BASE_URL, and
 * the wrappers that run its calls and report to a NetCallback.
 */
public enum ApiClient {
    INSTANCES;

    private String baseUrl;
    private ApiService apiService;
    /** Open request queues, innermost first: each maps a queue key to its request in flight. */
    private final Deque<Map<Integer, Disposable>> queues = new ArrayDeque<>();

    /**
     * The service for the current Constants.BASE_URL; it is built again when the setting changes.
     */
    public synchronized ApiService generateRequest() {
        String url = Constants.BASE_URL;
        if (apiService == null || !url.equals(baseUrl)) {
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(new PlainTextConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            baseUrl = url;
        }
        return apiService;
    }

    /** For calls answered in plain text rather than the envelope; the same service. */
    public ApiService generateNomralRequest() {
        return generateRequest();
    }

    /** For the file downloads; the same service. */
    public ApiService generateDownloadRequest() {
        return generateRequest();
    }

    public <T> Request<T> generateInterface(Observable<ApiResponse<T>> observable) {
        return new Request<>(observable, null);
    }

    /**
     * A request in the queue opened by beginQueue: a new request under the same key drops the one
     * still in flight, and finishQueue drops all of them.
     */
    public <T> Request<T> generateQueueInterface(int key, Observable<ApiResponse<T>> observable) {
        return new Request<>(observable, key);
    }

    public synchronized void beginQueue() {
        queues.push(new HashMap<Integer, Disposable>());
    }

    public synchronized void finishQueue() {
        Map<Integer, Disposable> queue = queues.poll();
        if (queue != null) {
            for (Disposable disposable : queue.values()) {
                disposable.dispose();
            }
        }
    }

    private synchronized void enqueue(Integer key, Disposable disposable) {
        Map<Integer, Disposable> queue = queues.peek();
        if (queue == null) {
            return;
        }
        Disposable previous = queue.put(key, disposable);
        if (previous != null) {
            previous.dispose();
        }
    }

    public Download generateDownloadProxy(Observable<ResponseBody> observable) {
        return new Download(observable, null);
    }

    public Download downloadApk(ProgressCallback progressCallback) {
        return new Download(generateDownloadRequest().downloadApk(), progressCallback);
    }

    /**
     * One ApiService call, run by execute.
     */
    public static class Request<T> {

        private final Observable<ApiResponse<T>> observable;
        private final Integer queueKey;

        Request(Observable<ApiResponse<T>> observable, Integer queueKey) {
            this.observable = observable;
            this.queueKey = queueKey;
        }

        public Disposable execute(NetCallbacks.NetCallback<? super T> callback, Context context) {
            return execute(callback, context, 0);
        }

        /**
         * Sends the request on an IO thread and reports on the main thread: data to getData,
         * a success without data (null or an empty list) to noData(flag, msg), another code to
         * onError(code, msg), an unreachable server to onNetError(flag); onLoadFinish follows
         * each of them.
         */
        public Disposable execute(final NetCallbacks.NetCallback<? super T> callback, final Context context, final int flag) {
            callback.bind(context);
            final Disposable disposable = observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        deliver(response, callback, flag);
                        callback.onLoadFinish();
                    }, error -> {
                        fail(error, callback, flag);
                        callback.onLoadFinish();
                    }, () -> {
                    }, started -> callback.start(flag));
            if (context instanceof BaseActivity) {
                // Back on the screen's loading view cancels this request while it runs.
                final BaseActivity activity = (BaseActivity) context;
                activity.setCancelListener(dialog -> {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                        callback.onLoadFinish();
                        activity.onRequestCancelled(flag);
                    }
                });
            }
            if (queueKey != null) {
                INSTANCES.enqueue(queueKey, disposable);
            }
            return disposable;
        }

        /** onSuccess gets the data (or the server's message if there is none), onFailure why not. */
        public Disposable execute(final ApiListener listener, Context context) {
            return execute(new NetCallbacks.NetCallback<T>() {
                @Override
                public void getData(T data, boolean fromCache) {
                    listener.onSuccess(String.valueOf(data));
                }

                @Override
                public void noData(int flag, String msg) {
                    listener.onSuccess(msg);
                }

                @Override
                public void onError(int code, String msg) {
                    listener.onFailure(msg);
                }

                @Override
                public void onNetError(int flag) {
                    listener.onFailure("网络异常");
                }
            }, context);
        }

        private void deliver(ApiResponse<T> response, NetCallbacks.NetCallback<? super T> callback, int flag) {
            if (response.getCode() != ApiResponse.SUCCESS) {
                callback.onError(response.getCode(), response.getMsg());
                return;
            }
            T data = response.getData();
            if (data == null || (data instanceof Collection && ((Collection<?>) data).isEmpty())) {
                callback.noData(flag, response.getMsg());
            } else {
                callback.getData(data, false);
            }
        }

        private void fail(Throwable error, NetCallbacks.NetCallback<? super T> callback, int flag) {
            if (error instanceof IOException) {
                callback.onNetError(flag);
            } else if (error instanceof HttpException) {
                callback.onError(((HttpException) error).code(), error.getMessage());
            } else {
                android.util.Log.e("ApiClient", "request failed", error);
                callback.onError(-1, String.valueOf(error.getMessage()));
            }
        }
    }

    /**
     * A file download into the app's cache directory.
     */
    public static class Download {

        public interface DownloadCallback {
            /** Called on a background thread with the saved file's path. */
            void onSuccess(String path);

            void onFailure(String message);
        }

        private final Observable<ResponseBody> observable;
        private final ProgressCallback progressCallback;

        Download(Observable<ResponseBody> observable, ProgressCallback progressCallback) {
            this.observable = observable;
            this.progressCallback = progressCallback;
        }

        public Disposable start(final String fileName, final DownloadCallback callback) {
            return observable.subscribeOn(Schedulers.io())
                    .subscribe(body -> {
                        File file = new File(x.app().getCacheDir(), fileName);
                        try {
                            save(body, file);
                        } catch (IOException e) {
                            callback.onFailure(String.valueOf(e.getMessage()));
                            return;
                        }
                        callback.onSuccess(file.getAbsolutePath());
                    }, error -> callback.onFailure(String.valueOf(error.getMessage())));
        }

        private void save(ResponseBody body, File file) throws IOException {
            final long total = body.contentLength();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long written = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    if (progressCallback != null && total > 0) {
                        final long current = written;
                        mainHandler.post(() -> progressCallback.onProgress(current, total, current < total));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        }
    }

    /** Reads a call declared to return a bare String as the body's text. */
    private static class PlainTextConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != String.class) {
                return null;
            }
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
    }
}
