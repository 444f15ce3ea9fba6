// Stand-in for the share and sign-in SDK (ShareSDK): one share or sign-in platform.
// A share hands the params to the platform, which keeps them (getLastShareParams) and reports
// completion. Sign-in reads the platform's account from the system property
// "stub.share.<name>.account" as "userId,userName" (the token is the user id); unset, it reports
// an error, and the value "cancel" reports a cancel. Results reach the listener on the main looper.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 1;
    public static final int ACTION_SHARE = 2;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private ShareParams lastShareParams;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * There is no client app to sign in through, so the setting has nothing to change.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in with the account set for this platform and reports its user info.
     */
    public void showUser(String account) {
        String setting = System.getProperty("stub.share." + name + ".account");
        if (setting == null) {
            post(l -> l.onError(this, ACTION_USER_INFOR, new IllegalStateException("no " + name + " account")));
        } else if ("cancel".equals(setting)) {
            post(l -> l.onCancel(this, ACTION_USER_INFOR));
        } else {
            String[] parts = setting.split(",", 2);
            String userId = parts[0];
            String userName = parts.length > 1 ? parts[1] : userId;
            db.set(userId, userName, userId);
            HashMap<String, Object> res = new HashMap<>();
            res.put("id", userId);
            res.put("unionid", userId);
            res.put("nickname", userName);
            post(l -> l.onComplete(this, ACTION_USER_INFOR, res));
        }
    }

    public void share(ShareParams params) {
        lastShareParams = params;
        post(l -> l.onComplete(this, ACTION_SHARE, new HashMap<>()));
    }

    /**
     * What the last share handed to this platform, or null.
     */
    public ShareParams getLastShareParams() {
        return lastShareParams;
    }

    private interface Report {
        void to(PlatformActionListener listener);
    }

    private void post(Report report) {
        PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> report.to(l));
        }
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private Bitmap imageData;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
