/*
 * A single process-wide instance holds the chat activities on screen, a notifier and the emoji
 * panel's items. The constructor builds the items once: one NORMAL item per entry of
 * EaseSmileUtils.EMOTICONS in that map's order, with the emoji text as id, name and text, then
 * three BIG_EXPRESSION items with ids em_big_1 to em_big_3. init starts the chat client and turns
 * connection changes into broadcasts and a stored error code. pushActivity puts an activity at the
 * front of the list and popActivity removes it; the notifier uses the front entry and stays silent
 * while the list is empty.
 */
package com.valmevan.app.easeui.controller;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.easeui.domain.ChatExtraItem;
import com.valmevan.app.easeui.utils.EaseCommonUtils;
import com.valmevan.app.easeui.utils.EaseSmileUtils;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The chat screens' shared state: the chat activities on screen (the newest is used to notify),
 * the new-message notifier and the emoji panel's items.
 */
public class EaseUiHelper {
    private static final EaseUiHelper instance = new EaseUiHelper();

    private final List<Activity> activities = new ArrayList<>();
    private final List<ChatExtraItem> expressions = new ArrayList<>();
    private final EaseNotifier notifier = new EaseNotifier();
    /**
     * A linear search by id over every item, small emojis included; an unknown id gives null.
     */
    private final EmojiconInfoProvider emojiconInfoProvider = new EmojiconInfoProvider() {
        @Override
        public ChatExtraItem getExpression(String id) {
            for (ChatExtraItem item : expressions) {
                if (item.getId().equals(id)) {
                    return item;
                }
            }
            return null;
        }
    };

    private EaseUiHelper() {
        for (Map.Entry<String, Integer> emoji : EaseSmileUtils.EMOTICONS.entrySet()) {
            expressions.add(new ChatExtraItem(emoji.getKey(), emoji.getKey(), emoji.getKey(), emoji.getValue(), null,
                    ChatExtraItem.ItemType.NORMAL));
        }
        String[] names = {"鼓掌", "加油", "再见"};
        // Ids are numbered from 1, so index 0 gives "em_big_1"; all three share the default
        // expression picture.
        for (int i = 0; i < names.length; i++) {
            expressions.add(new ChatExtraItem("em_big_" + (i + 1), names[i], null, R.drawable.ease_default_expression, null,
                    ChatExtraItem.ItemType.BIG_EXPRESSION));
        }
    }

    public static EaseUiHelper getInstance() {
        return instance;
    }

    /**
     * Starts the chat service for the app: its files in the app's folder, and the connection
     * broadcasts the message tab hears ("em_connection", or "em_unconnection" with errorCode).
     */
    public void init(Context context) {
        // The application context is kept so the connection listener holds on to no activity after
        // it closes.
        final Context app = context.getApplicationContext();
        EMClient.getInstance().init(app);
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
                // Reset to 0 on connecting, so a nonzero UserManager.ERROR_CODE means the latest
                // event was a disconnection, with that error.
                UserManager.ERROR_CODE = 0;
                app.sendBroadcast(new Intent("em_connection"));
            }

            @Override
            public void onDisconnected(int error) {
                UserManager.ERROR_CODE = error;
                app.sendBroadcast(new Intent("em_unconnection").putExtra("errorCode", error));
            }
        });
    }

    public void pushActivity(Activity activity) {
        // An activity already in the list is ignored, so pushing it again does not move it to the
        // front.
        if (!activities.contains(activity)) {
            // Inserting at index 0 makes the most recently pushed activity the one the notifier
            // uses.
            activities.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public EmojiconInfoProvider getEmojiconInfoProvider() {
        return emojiconInfoProvider;
    }

    /** The emoji panel's items, small emojis first. */
    public List<ChatExtraItem> getExpressions() {
        // The list itself is returned, so changes a caller makes also change what the lookup
        // provider finds.
        return expressions;
    }

    /**
     * Looks up a big expression by its id.
     */
    public interface EmojiconInfoProvider {
        ChatExtraItem getExpression(String id);
    }

    /**
     * Tells the user of messages: a notification for another conversation's message, a tone for
     * the open one.
     */
    public class EaseNotifier {
        /**
         * One fixed id, so each new message notification replaces the previous one rather than
         * stacking.
         */
        private static final int NOTIFY_ID = 341;

        public void notifyNewMessage(EMMessage message) {
            // With no activity there is no context to build from, so neither a notification nor a
            // tone happens.
            if (activities.isEmpty()) {
                return;
            }
            Context context = activities.get(0).getApplicationContext();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(message.getFrom())
                    .setContentText(EaseCommonUtils.getMessageDigest(message, context))
                    .setAutoCancel(true);
            manager.notify(NOTIFY_ID, builder.build());
            // The tone follows every notification, but playMessageTone itself plays only for
            // received messages.
            playMessageTone(message);
        }

        public void playMessageTone(EMMessage message) {
            if (activities.isEmpty() || message.direct() != EMMessage.Direct.RECEIVE) {
                return;
            }
            // The device's default notification sound, loaded through the front activity.
            Ringtone ringtone = RingtoneManager.getRingtone(activities.get(0),
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            try {
                if (ringtone != null) {
                    ringtone.play();
                }
            } catch (RuntimeException e) {
                // no sound where the device has no ringtone player
            }
        }
    }
}
