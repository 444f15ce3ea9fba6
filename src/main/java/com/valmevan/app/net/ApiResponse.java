package com.valmevan.app.net;

/**
 * The envelope every ApiService call answers with: {"code": 200, "msg": "...", "data": ...}.
 * Code 200 is success; any other code is the server's error, with msg saying why.
 */
public class ApiResponse<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
