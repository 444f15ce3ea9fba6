/*
 * Mutable holder for a third-party user's id, name, avatar URL and gender; each field is null
 * until its setter runs.
 */
package com.valmevan.app.login;

public class UserInfo {
    private String userId;
    private String userName;
    private String avatarUrl;
    private Gender gender;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Gender has just these two values, and an unset gender reads as null.
     */
    public enum Gender {
        MALE,
        FEMALE
    }
}
