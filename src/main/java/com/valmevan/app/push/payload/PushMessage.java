/*
 * Models one outgoing push as a mutable bean with optional platform parts. android holds an
 * AndroidData wrapping one KeyValue and a tag, and ios holds an Aps with a category, a sound, a
 * badge and a nested Alert of title and body. Each method only reads or assigns a field, so either
 * platform part, both or neither may be set, and nothing checks pushtype against which part is
 * present.
 */
package com.valmevan.app.push.payload;

import java.io.Serializable;

/**
 * The class is Serializable, and so are the nested AndroidData, KeyValue, Aps and Alert
 * classes, so a PushMessage can be serialized with android and ios set.
 */
public class PushMessage implements Serializable {

    /**
     * Both platform parts start null, and a sender must null-check each one rather than rely on
     * pushtype to say which is filled.
     */
    private AndroidData android;
    private Aps ios;
    private String orderid;
    private String message;
    private String pushtype;

    public AndroidData getAndroid() {
        return android;
    }

    public void setAndroid(AndroidData android) {
        this.android = android;
    }

    public Aps getIos() {
        return ios;
    }

    public void setIos(Aps ios) {
        this.ios = ios;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPushtype() {
        return pushtype;
    }

    public void setPushtype(String pushtype) {
        this.pushtype = pushtype;
    }

    /**
     * Static nested, unlike IosPayload's detail classes, so it is created as new
     * PushMessage.AndroidData() without any PushMessage instance and carries no enclosing object.
     */
    public static class AndroidData implements Serializable {

        /**
         * Holds only one key and value pair; calling setData again replaces the earlier pair
         * rather than adding to it.
         */
        private KeyValue data;
        private String tag;

        public KeyValue getData() {
            return data;
        }

        public void setData(KeyValue data) {
            this.data = data;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public static class KeyValue implements Serializable {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    public static class Aps implements Serializable {

        private String category;
        private Alert alert;
        private String sound;
        /**
         * A String, so any text is accepted, and nothing here checks that it is a number.
         */
        private String badge;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public Alert getAlert() {
            return alert;
        }

        public void setAlert(Alert alert) {
            this.alert = alert;
        }

        public String getSound() {
            return sound;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        /**
         * Its full name is PushMessage.Aps.Alert, and both title and body stay null until set.
         */
        public static class Alert implements Serializable {

            private String title;
            private String body;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }
        }
    }

}
