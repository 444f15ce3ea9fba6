/*
 * Keeps the signed-in session in the USER preference store. Each constructor call reads every
 * field back from there, and saveUserInfo writes a whole instance out. The single-field savers
 * reread the stored copy before writing, so the other stored values survive. INSTANCE is just one
 * such snapshot, while getUserInfo builds a fresh one on each call.
 */
package com.valmevan.app.model.phone;

import com.valmevan.app.utils.PrefsStore;

import java.io.Serializable;

/**
 * The signed-in user. Login answers are parsed into it; saveUserInfo keeps it in the USER prefs,
 * and a new instance starts from what is kept there, so every screen reads the same session.
 * A uid of 0 means nobody is signed in.
 */
public class UserInfo implements Serializable {

    /**
     * Read from prefs once, when the class loads; later saves through other instances do not
     * update it.
     */
    public static final UserInfo INSTANCE = new UserInfo();

    private int uid;
    private String token;
    private String headimg;
    private String nickname;
    private String loginname;
    private String gender;
    private String appellation;
    /**
     * Its loginname is stored under the "mobile" key, separate from the loginname field.
     */
    private Principal principal;

    public static class Principal implements Serializable {
        private String loginname;

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }
    }

    public UserInfo() {
        PrefsStore prefs = PrefsStore.USER;
        // Missing keys give 0 and empty strings, so a fresh install reads as signed out.
        uid = prefs.getInt(PrefsStore.Keys.UID, 0);
        token = prefs.getString(PrefsStore.Keys.TOKEN, "");
        headimg = prefs.getString("headimg", "");
        nickname = prefs.getString("nickname", "");
        loginname = prefs.getString("loginname", "");
        gender = prefs.getString("gender", "");
        appellation = prefs.getString("appellation", "");
        principal = new Principal();
        principal.setLoginname(prefs.getString("mobile", ""));
    }

    /** The session as it is saved now. */
    public static UserInfo getUserInfo() {
        return new UserInfo();
    }

    /** The chat account of the signed-in user: its uid followed by "uid". */
    public static String getHxusername() {
        // E.g. uid 42 gives "42uid"; when nobody is signed in it gives "0uid".
        return getUserInfo().getUid() + "uid";
    }

    /**
     * Writes the given info, not this instance. value() turns null strings into empty ones, and
     * getPrincipal() keeps a missing principal from failing, so an empty mobile is written. A null
     * info throws NullPointerException.
     */
    public void saveUserInfo(UserInfo info) {
        PrefsStore prefs = PrefsStore.USER;
        prefs.setInt(PrefsStore.Keys.UID, info.getUid());
        prefs.setString(PrefsStore.Keys.TOKEN, value(info.getToken()));
        prefs.setString("headimg", value(info.getHeadimg()));
        prefs.setString("nickname", value(info.getNickname()));
        prefs.setString("loginname", value(info.getLoginname()));
        prefs.setString("gender", value(info.getGender()));
        prefs.setString("appellation", value(info.getAppellation()));
        prefs.setString("mobile", value(info.getPrincipal().getLoginname()));
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    /**
     * Looks at this copy's uid only and does not reread prefs, so a stale instance can disagree
     * with what is stored.
     */
    public boolean isLogin() {
        return uid != 0;
    }

    /** Forgets the saved session and this copy of it. */
    public void loginOut() {
        uid = 0;
        token = "";
        headimg = "";
        nickname = "";
        loginname = "";
        gender = "";
        appellation = "";
        principal = new Principal();
        // Saving this overwrites every stored key with 0 or an empty string.
        saveUserInfo(this);
    }

    public void saveImgUrl(String url) {
        // Starts from the stored copy, not this one, so only headimg changes in prefs even if this
        // instance is stale.
        UserInfo saved = getUserInfo();
        saved.headimg = url;
        headimg = url;
        saveUserInfo(saved);
    }

    public void saveNick(String nick) {
        // Same pattern as saveImgUrl, for nickname.
        UserInfo saved = getUserInfo();
        saved.nickname = nick;
        nickname = nick;
        saveUserInfo(saved);
    }

    public void saveMobile(String mobile) {
        // Sets both the principal's loginname and loginname itself, so the "mobile" and
        // "loginname" keys end up equal.
        UserInfo saved = getUserInfo();
        saved.getPrincipal().setLoginname(mobile);
        getPrincipal().setLoginname(mobile);
        saved.loginname = mobile;
        loginname = mobile;
        saveUserInfo(saved);
    }

    public int getUid() {
        return uid;
    }

    public String getUidStr() {
        return String.valueOf(uid);
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getGender() {
        // The only String getter here that turns null into an empty string.
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public Principal getPrincipal() {
        // Created on demand so callers and saveUserInfo never receive null.
        if (principal == null) {
            principal = new Principal();
        }
        return principal;
    }
}
