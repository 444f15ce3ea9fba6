// Stand-in for the map SDK's cloud search (com.baidu.platform.comjni.map.cloud): what CloudCenter offers,
// one method per request kind (a search, b detail, c reverse geocoding) and a(listener).
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.CloudListener;

public interface ICloudCenter {
    boolean a(String uriPath);

    boolean b(String uriPath);

    boolean c(String uriPath);

    void a(CloudListener listener);
}
