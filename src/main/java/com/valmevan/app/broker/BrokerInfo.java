package com.valmevan.app.broker;

import java.io.Serializable;

/**
 * A chat friend of the user (a broker the user has talked to): chat id, name, picture, phone.
 */
public class BrokerInfo implements Serializable {
    private String friendId;
    private String friendName;
    private String frinedPic;
    private String frinedMobile;

    public String getFriendId() {
        return friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getFrinedPic() {
        return frinedPic;
    }

    public String getFrinedMobile() {
        return frinedMobile;
    }
}
