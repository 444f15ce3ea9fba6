/*
 * Fills a sent or received chat row with the message's digest text, turned into emoji spans, and
 * also uses this row for image and voice messages. It overrides the base row's hooks:
 * inflateLayout picks the layout by direction, findContentViews finds the text view, and
 * setupContent fills it. handleTextMessage then shows send status for sent messages or
 * acknowledges received ones. A bubble tap opens the image viewer for images or plays the local
 * file for voice messages; a tap on a text message does nothing.
 */
package com.valmevan.app.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.valmevan.app.R;
import com.valmevan.app.easeui.utils.EaseCommonUtils;
import com.valmevan.app.easeui.utils.EaseSmileUtils;
import com.valmevan.app.ui.chat.ShowBigImageActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.IOException;

/**
 * Text row (also pictures and recordings, shown by their summary): a tap on a picture opens it
 * full size, a tap on a recording plays it.
 */
public class EaseChatRowText extends EaseChatRow {

    protected TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void inflateLayout() {
        // Sent and received messages use different layouts, which is why the factory gives them
        // different view types.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void findContentViews() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void setupContent() {
        // Shows the message digest rather than the body text, so image and voice messages still
        // show a summary. SPANNABLE keeps the emoji spans.
        contentView.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(message, context)),
                TextView.BufferType.SPANNABLE);
        handleTextMessage();
    }

    /**
     * Sent messages show their progress and failure; received ones are acknowledged as read.
     */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            registerSendCallback();
            switch (message.status()) {
                // Created and in-progress messages both show the spinner; only FAIL shows the
                // status view.
                case CREATE:
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                // A failed acknowledgement is only logged, and the row is still shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void refreshList() {
        // Redraws the whole list through the adapter, not just this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
        if (message.getType() == EMMessage.Type.IMAGE) {
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            Intent intent = new Intent(context, ShowBigImageActivity.class);
            // A local file that exists is passed as a file Uri. A missing path or file falls back
            // to passing the message id.
            File file = body.getLocalUrl() == null ? null : new File(body.getLocalUrl());
            if (file != null && file.exists()) {
                intent.putExtra("uri", Uri.fromFile(file));
            } else {
                intent.putExtra("messageId", message.getMsgId());
            }
            // localUrl is passed in both cases, even when it is null.
            intent.putExtra("localUrl", body.getLocalUrl());
            context.startActivity(intent);
        } else if (message.getType() == EMMessage.Type.VOICE) {
            EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
            // A new player is made for each tap, so taps in quick succession play over each other.
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(body.getLocalUrl());
                player.prepare();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The player is held in no field, so this listener is what frees it after
                        // normal playback.
                        mp.release();
                    }
                });
                player.start();
            } catch (IOException | RuntimeException e) {
                // If setting the path or preparing fails, the player is released at once and a
                // toast is shown.
                player.release();
                Toast.makeText(context, "无法播放该语音", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
