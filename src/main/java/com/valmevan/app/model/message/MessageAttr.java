/*
 * Maps a user's id, image URL, nickname and phone number onto the MessageAttrBean table through
 * xUtils column annotations, and stores itself through DatabaseManager. Two static helpers cut an
 * id out of a string, one by removing "id" text and one by taking the last two characters.
 */
package com.valmevan.app.model.message;

import com.valmevan.app.db.DatabaseManager;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "MessageAttrBean")
public class MessageAttr implements Serializable {

    /**
     * userhid is the table's id column, so insertOrUpdate with the same userhid replaces that row
     * rather than adding another.
     */
    @Column(name = "userhid", isId = true)
    private String userhid;   //用户ids
    @Column(name = "imageurl")
    private String imageurl;  //用户图片
    @Column(name = "nickname")
    private String nickname;  // 用户名称
    @Column(name = "phonenum")
    private String phonenum;  // 电话号码

    /**
     * The fourth argument, spelled phomenum, fills the phonenum column.
     */
    public MessageAttr(String userhid, String imageurl, String nickname, String phomenum) {
        this.userhid = userhid;
        this.imageurl = imageurl;
        this.nickname = nickname;
        this.phonenum = phomenum;
    }

    public MessageAttr() {

    }

    /**
     * Removes every "id" substring and then trims. For example, " id12345" becomes " 12345" and
     * then "12345". A null phone throws NullPointerException.
     */
    public static String getUid(String phone) {
        return phone.replaceAll("id", "").trim();
    }

    /**
     * Returns the last two characters, so "13800" gives "00". A string shorter than two characters
     * throws StringIndexOutOfBoundsException.
     */
    public static String getUid2(String phone) {

        return phone.substring(phone.length()-2, phone.length());
    }

    public String getUserhid() {
        return userhid;
    }

    public void setUserhid(String userhid) {
        this.userhid = userhid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phomenum) {
        this.phonenum = phomenum;
    }


    //插入数据到数据库
    public void insertValue() {
        // Uses the shared DatabaseManager instance, keyed by userhid.
        DatabaseManager.INSTANCE.insertOrUpdate(this);
    }

    @Override
    public String toString() {
        return "MessageAttrBean{" +
                "userhid='" + userhid + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", phonenum='" + phonenum + '\'' +
                '}';
    }
}
