/*
 * Chat row for a normal file message. setupContent reads the file body to get its name and a
 * readable size. Received rows only show whether the local file exists, while sent rows register
 * the send callback and show progress, percentage and a failure marker according to the message
 * status. Tapping the bubble opens the local file if it is there and, for an unacked received
 * message in a one-to-one chat, sends a read receipt.
 */
package com.valmevan.app.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmevan.app.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.FileUtils;
import com.hyphenate.util.TextFormater;

import java.io.File;

public class EaseChatRowFile extends EaseChatRow {

    protected TextView fileNameView;
    protected TextView fileSizeView;
    protected TextView fileStateView;
    protected EMCallBack fileCallback;

    protected boolean downloading;

    /**
     * Set by setupContent and read by onBubbleClick, so a click depends on setupContent having run
     * for the bound message.
     */
    private EMNormalFileMessageBody fileBody;

    public EaseChatRowFile(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void inflateLayout() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_file : R.layout.ease_row_sent_file, this);
    }

    @Override
    protected void findContentViews() {
        fileNameView = (TextView) findViewById(R.id.tv_file_name);
        fileSizeView = (TextView) findViewById(R.id.tv_file_size);
        fileStateView = (TextView) findViewById(R.id.tv_file_state);
        percentageView = (TextView) findViewById(R.id.percentage);

    }

    @Override
    protected void setupContent() {
        fileBody = (EMNormalFileMessageBody) message.getBody();
        String filePath = fileBody.getLocalUrl();
        fileNameView.setText(fileBody.getFileName());
        // TextFormater.getDataSize turns the byte count into a readable size string.
        fileSizeView.setText(TextFormater.getDataSize(fileBody.getFileSize()));
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // Whether a file counts as downloaded depends only on whether its local path exists on
            // disk.
            File file = new File(filePath);
            if (file != null && file.exists()) {
                // set the text "Downloaded" as indicator
                fileStateView.setText(R.string.Have_downloaded);
            } else {
                // set the text "To be downloaded" as indicator
                fileStateView.setText(R.string.Did_not_download);
            }

            // Received rows stop here, so they never register the send callback or touch the
            // progress views.
            return;
        }

        // until here, deals with send message
        handleFileMessage();

    }

    protected void handleFileMessage() {
        // Registering first attaches the row's callback to the current message before its status
        // is drawn.
        registerSendCallback();
        switch (message.status()) {
            // For example, a message at 40 percent shows the bar and the text 40%, and the failure
            // icon stays hidden until the status becomes FAIL.
            case INPROGRESS:
                progressBar.setVisibility(View.VISIBLE);
                if (percentageView != null) {
                    percentageView.setVisibility(View.VISIBLE);
                    percentageView.setText(message.progress() + "%");
                }
                statusView.setVisibility(View.INVISIBLE);
                break;
            case SUCCESS:
                progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null) {
                    percentageView.setVisibility(View.INVISIBLE);
                }
                statusView.setVisibility(View.INVISIBLE);
                break;
            case FAIL:
                progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null) {
                    percentageView.setVisibility(View.INVISIBLE);
                }
                statusView.setVisibility(View.VISIBLE);
                break;

            // Any other status is drawn the same way as FAIL, with the status icon visible.
            default:
                progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null) {
                    percentageView.setVisibility(View.INVISIBLE);
                }
                statusView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void refreshList() {
        // The whole list is redrawn through the adapter.
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onBubbleClick() {
        // Uses the body stored by setupContent.
        String filePath = fileBody.getLocalUrl();
        File file = new File(filePath);
        if (file != null && file.exists()) {
            // open files if it exists
            FileUtils.openFile(file, (Activity) context);
        }
        // Read receipts are sent only for received messages in one-to-one chats that are not yet
        // acked.
        if (message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked()
                && message.getChatType() == EMMessage.ChatType.Chat) {
            // for the receive call, sends the read receipt
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                // A failed receipt is only printed; any file that was opened stays open.
                e.printStackTrace();
            }
        }
    }


}
