// Stand-in for the map SDK's cloud search (com.baidu.platform.comjni.map.cloud): CloudResponseCallback
// posts this to the main thread to have CloudCenter parse a response that arrived on another thread.
package com.baidu.platform.comjni.map.cloud;

class ParseResponseTask implements Runnable {
    final CloudResponseCallback callback;
    final String response;

    ParseResponseTask(CloudResponseCallback callback, String result) {
        this.callback = callback;
        this.response = result;
    }

    @Override
    public void run() {
        callback.center.parseResponse(response, callback.requestType);
    }
}
