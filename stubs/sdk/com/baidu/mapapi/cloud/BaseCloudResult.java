// Stand-in for the map SDK's cloud search (com.baidu.mapapi.cloud): the listener and results that
// com.baidu.platform.comjni.map.cloud.CloudCenter reports through. A result reads only its status and
// message from the server's JSON.
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCloudResult {
    /** The server's status; 0 is success. */
    public int status;
    public String message;

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
        message = json.optString("message");
    }
}
