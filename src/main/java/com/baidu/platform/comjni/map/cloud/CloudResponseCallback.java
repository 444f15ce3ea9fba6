package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

/**
 * Maps the HTTP outcome onto CloudCenter: a network error reports -3, any other failure reports 1.
 */
class CloudResponseCallback extends HttpClient.ProtoResultCallback {

    final CloudCenter center;
    final int requestType;

    CloudResponseCallback(CloudCenter owner, int requestType) {
        this.center = owner;
        this.requestType = requestType;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
    	
        if (error == HttpClient.HttpStateError.NETWORK_ERROR) {
            center.reportError(-3, requestType);
        } else {
            center.reportError(1, requestType);
        }
    }

    /**
     * Keeps the raw response in lastResponse. Parses directly on the main thread, and otherwise
     * posts the result to mainHandler.
     */
    @Override
    public void onSuccess(String result) {
        center.lastResponse = result;
        if (center.isMainThread()) {

            // 主线程中直接解析
            center.parseResponse(result, requestType);
        } else {

            // 子线程中转到主线程中解析、回调接口
            center.mainHandler.post(new ParseResponseTask(this, result));
        }
    }
}
