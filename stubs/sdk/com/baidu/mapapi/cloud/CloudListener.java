// Stand-in for the map SDK's cloud search (com.baidu.mapapi.cloud): the listener and results that
// com.baidu.platform.comjni.map.cloud.CloudCenter reports through. A result reads only its status and
// message from the server's JSON.
package com.baidu.mapapi.cloud;

public interface CloudListener {
    void onGetSearchResult(CloudSearchResult result, int error);

    void onGetDetailSearchResult(DetailSearchResult result, int error);

    void onGetCloudRgcResult(CloudRgcResult result, int error);
}
