package com.valmevan.app.easeui.domain;

/**
 * One item of the emoji panel: a small emoji (its text goes into the message) or a big expression
 * (sent as its own message, named by its id).
 */
public class ChatExtraItem {

    public enum ItemType {
        NORMAL,
        BIG_EXPRESSION
    }

    private final String id;
    private final String name;
    private final String text;
    private final int iconResId;
    private final String iconUrl;
    private final ItemType type;

    public ChatExtraItem(String id, String name, String text, int iconResId, String iconUrl, ItemType type) {
        this.id = id;
        this.name = name;
        this.text = text;
        this.iconResId = iconResId;
        this.iconUrl = iconUrl;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public ItemType getType() {
        return type;
    }
}
