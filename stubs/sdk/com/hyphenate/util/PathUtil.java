// Replacement for the chat SDK (com.hyphenate), which can't be had here: a small in-memory chat service.
package com.hyphenate.util;

import com.hyphenate.chat.EMClient;

import java.io.File;

/**
 * Where the chat files live: under the root (the temp dir, or the app's files dir after
 * EMClient.init), one folder per user with image, voice and file folders, and a server folder.
 */
public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    private volatile File root = new File(System.getProperty("java.io.tmpdir"), "hyphenate");

    public static PathUtil getInstance() {
        return instance;
    }

    public void initDirs(File root) {
        this.root = root;
    }

    public File getRootPath() {
        return root;
    }

    /**
     * The logged-in user's picture folder, made when missing.
     */
    public File getImagePath() {
        return userDir("image");
    }

    public File getVoicePath() {
        return userDir("voice");
    }

    private File userDir(String kind) {
        String user = EMClient.getInstance().getCurrentUser();
        File dir = new File(new File(root, user == null ? "" : user), kind);
        dir.mkdirs();
        return dir;
    }
}
