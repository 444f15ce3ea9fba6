package com.valmevan.app.model.message;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "t_chat_sayhello")
public class SayHelloRecord implements Serializable {

    @Column(name = "id", isId = true, autoGen = true)
    private long id;

    @Column(name = "userid")
    private String userid;

    @Column(name = "chatId")
    private String chatId;

    /**
     * The Java field isSayHello is stored under the column name "issayhello", and accessed through
     * isSayHello and setSayHello.
     */
    @Column(name = "issayhello")
    private boolean isSayHello;

    /**
     * xUtils needs this no-argument constructor to build instances when it reads rows.
     */
    public SayHelloRecord(){

    }

    /**
     * The id is left at 0 here, so the autoGen column assigns it when the record is inserted.
     */
    public SayHelloRecord(String userid, String chatId, boolean isSayHello) {
        this.userid = userid;
        this.chatId = chatId;
        this.isSayHello = isSayHello;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public boolean isSayHello() {
        return isSayHello;
    }

    public void setSayHello(boolean sayHello) {
        isSayHello = sayHello;
    }

    @Override
    public String toString() {
        return "SayHelloBean{" +
                "id=" + id +
                ", userid='" + userid + '\'' +
                ", chatId='" + chatId + '\'' +
                ", isSayHello=" + isSayHello +
                '}';
    }
}
