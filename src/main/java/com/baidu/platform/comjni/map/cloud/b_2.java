package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

/**
 * Maps the HTTP outcome onto a_2: a network error reports -3, any other failure reports 1.
 */
class b_2 extends HttpClient.ProtoResultCallback {

    final a_2 a;

    b_2(a_2 owner) {
        this.a = owner;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
    	
        if (error == HttpClient.HttpStateError.NETWORK_ERROR) {
            a.a(-3);
        } else {
            a.a(1);
        }
    }

    /**
     * Keeps the raw response in h. Parses directly on the main thread, and otherwise posts the
     * result to g's main-thread handler.
     */
    @Override
    public void onSuccess(String result) {
        a.h = result;
        if (a.a()) {

            // 主线程中直接解析
            a.f(result);
        } else {

            // 子线程中转到主线程中解析、回调接口
            a.g.post(new c_2(this, result));
        }
    }
}
