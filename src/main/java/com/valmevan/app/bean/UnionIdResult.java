package com.valmevan.app.bean;

/**
 * QQ's answer to the unionid look-up (ApiService.getQqUserInfo), the JSON inside its callback(...):
 * the account's unionid, or an error description.
 */
public class UnionIdResult {
    private String unionid;
    private String error_description;

    public String getUnionid() {
        return unionid;
    }

    public String getError_description() {
        return error_description;
    }
}
