// Replacement for the chat SDK (com.hyphenate), which can't be had here: a small in-memory chat service.
package com.hyphenate.chat;

import java.io.File;

/**
 * A picture message. A sent picture is its own thumbnail; a received one gets a thumbnail file
 * when it arrives, and the full picture with EMChatManager.downloadAttachment.
 */
public class EMImageMessageBody extends EMFileMessageBody {
    private String thumbnailLocalPath;

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
        thumbnailLocalPath = imageFile.getPath();
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    void setThumbnailLocalPath(String thumbnailLocalPath) {
        this.thumbnailLocalPath = thumbnailLocalPath;
    }
}
