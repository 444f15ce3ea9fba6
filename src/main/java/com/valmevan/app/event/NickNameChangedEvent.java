package com.valmevan.app.event;

/**
 * Posted after the nickname is saved, with the nickname the server keeps.
 */
public class NickNameChangedEvent {
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
