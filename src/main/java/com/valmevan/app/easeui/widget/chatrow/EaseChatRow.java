/*
 * Base view for one chat message row. The constructor inflates the subclass layout and finds the
 * shared header views and the subclass content views. Each bind call then stores the message and
 * position and fills the header, the content and the click listeners in that order. The header
 * shows a timestamp only on the first row or after a time gap. It loads the avatar from the user's
 * own info or from a cached or attached broker record, and it sets the receipt markers and the
 * adapter's bubbles. Subclasses supply layout, content, clicks and list refresh through the
 * abstract hooks, and the status callbacks are created once per row and attached to whichever
 * message is bound.
 */
package com.valmevan.app.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.easeui.adapter.EaseMessageAdapter;
import com.valmevan.app.easeui.widget.EaseChatMessageList;
import com.valmevan.app.model.message.MessageAttr;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.utils.image.ImagePreset;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Date;

import org.json.JSONObject;

public abstract class EaseChatRow extends LinearLayout {
    protected static final String TAG = EaseChatRow.class.getSimpleName();
    protected Context context;
    protected LayoutInflater inflater;
    protected BaseAdapter adapter;
    protected Activity activity;

    protected TextView timeView;
    protected TextView ackView;
    protected TextView deliveredView;
    protected ImageView userHeadView;
    protected View bubbleView;
    protected TextView percentageView;
    protected ImageView statusView;
    protected ProgressBar progressBar;

    protected EMMessage message;
    protected int position;

    protected EaseChatMessageList.MessageListListener itemEventListener;

    protected EMCallBack sendStatusCallback;
    protected EMCallBack receiveStatusCallback;


    /**
     * The context must be an Activity, because it is cast here and later used to run UI tasks.
     * initViews runs inside this constructor, so a subclass's fields assigned after super() are
     * still unset while inflateLayout and findContentViews run.
     */
    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.activity = ((Activity) context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);

        initViews();
    }

    private void initViews() {
        // Inflation has to come first so that the findViewById calls below see the inflated
        // layout. Any id missing from a subclass layout leaves its field null, and the later null
        // checks on the optional views rely on that.
        inflateLayout();
        timeView = (TextView) findViewById(R.id.timestamp);
        userHeadView = (ImageView) findViewById(R.id.iv_userhead);
        bubbleView = (View) findViewById(R.id.bubble);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        ackView = (TextView) findViewById(R.id.tv_ack);
        deliveredView = (TextView) findViewById(R.id.tv_delivered);
        findContentViews();
    }

    /**
     * A row can be bound to a new message, so each bind overwrites the message, position and
     * listener before redrawing. The header step needs position to look at the previous item.
     */
    public void bind(EMMessage message, int position, EaseChatMessageList.MessageListListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemEventListener = itemClickListener;
        updateHeader();
        setupContent();
        bindListeners();
    }

    private void updateHeader() {
        TextView timestamp = (TextView) findViewById(R.id.timestamp);
        if (timestamp != null) {
            // The first row always shows its time. A later row hides its time when
            // isWithinTolerance finds it close to the message above, so two messages sent in quick
            // succession share one timestamp.
            if (position == 0) {
                timestamp.setText(com.valmevan.app.utils.DateUtils.formatMessageDateTime(new Date(message.getMsgTime())));
                timestamp.setVisibility(View.VISIBLE);
            } else {
                // The neighbour is read from the adapter, so position must match this message's
                // index in the adapter.
                EMMessage prevMessage = (EMMessage) adapter.getItem(position - 1);
                if (prevMessage != null && com.valmevan.app.utils.DateUtils.isWithinTolerance(message.getMsgTime(), prevMessage.getMsgTime())) {
                    timestamp.setVisibility(View.GONE);
                } else {
                    timestamp.setText(com.valmevan.app.utils.DateUtils.formatMessageDateTime(new Date(message.getMsgTime())));
                    timestamp.setVisibility(View.VISIBLE);
                }
            }
        }
        // Sent messages use the logged-in user's head image. Received ones first look up a
        // MessageAttr in the local database by the sender id.
        if (message.direct() == EMMessage.Direct.SEND) {
            String mUserPhoto = UserInfo.getUserInfo().getHeadimg();
            ImagePreset.USER_PHOTO.displayImageCircle(userHeadView, mUserPhoto);
        } else {
            try {
                String headimgUrl = message.getFrom();
                MessageAttr mattr = (MessageAttr) DatabaseManager.INSTANCE.selectSome(MessageAttr.class).where("userhid", "=", headimgUrl).findFirst();
                if (null != mattr) {
                    ImagePreset.AGENT.displayImageCircle(userHeadView, mattr.getImageurl());
                } else {
                    if (null != message) {
                        // fall back to the broker info carried by the message and cache it
                        JSONObject mJson = message.getJSONObjectAttribute("broker_info");
                        if (null != mJson) {
                            Gson gson = new Gson();
                            MessageAttr attr = gson.fromJson(mJson.toString(), MessageAttr.class);
                            // Only a parsed record with a non-empty image url is shown and saved,
                            // so later rows from this sender are served by the database lookup
                            // above.
                            if (null != attr && !TextUtils.isEmpty(attr.getImageurl())) {
                                ImagePreset.AGENT.displayImageCircle(userHeadView, attr.getImageurl());
                                DatabaseManager.INSTANCE.insertOrUpdate(attr);
                            } else {
                                ImagePreset.AGENT.displayImageCircle(userHeadView, R.mipmap.v1_no_head_pic);
                            }
                        } else {
                            ImagePreset.AGENT.displayImageCircle(userHeadView, R.mipmap.v1_no_head_pic);
                        }
                    } else {
                        ImagePreset.AGENT.displayImageCircle(userHeadView, R.mipmap.v1_no_agenthead_pic);
                    }
                }
            } catch (org.xutils.ex.DbException e) {
                Log.d("wh", "查询的时候发现异常");
            } catch (HyphenateException e) {
                // If reading the message attribute throws, the row falls back to the default head
                // picture.
                ImagePreset.AGENT.displayImageCircle(userHeadView, R.mipmap.v1_no_head_pic);
            }

        }

        // INVISIBLE rather than GONE keeps the marker's space in the row whether or not it shows.
        if (deliveredView != null) {
            if (message.isDelivered()) {
                deliveredView.setVisibility(View.VISIBLE);
            } else {
                deliveredView.setVisibility(View.INVISIBLE);
            }
        }

        // The acked marker replaces the delivered one, hiding it even though the block above may
        // have just shown it, so these two blocks must keep this order.
        if (ackView != null) {
            if (message.isAcked()) {
                if (deliveredView != null) {
                    deliveredView.setVisibility(View.INVISIBLE);
                }
                ackView.setVisibility(View.VISIBLE);
            } else {
                ackView.setVisibility(View.INVISIBLE);
            }
        }


        // Avatar visibility and bubble backgrounds come only from an EaseMessageAdapter; with any
        // other adapter the layout's own settings stay. A null custom bubble leaves the current
        // background in place.
        if (adapter instanceof EaseMessageAdapter) {
            if (((EaseMessageAdapter) adapter).isShowAvatar())
                userHeadView.setVisibility(View.VISIBLE);
            else
                userHeadView.setVisibility(View.GONE);
            if (message.direct() == EMMessage.Direct.SEND) {
                if (((EaseMessageAdapter) adapter).getRightBubble() != null)
                    bubbleView.setBackgroundDrawable(((EaseMessageAdapter) adapter).getRightBubble());
            } else {
                if (message.direct() == EMMessage.Direct.RECEIVE)
                    if (((EaseMessageAdapter) adapter).getLeftBubble() != null) {
                        bubbleView.setBackgroundDrawable(((EaseMessageAdapter) adapter).getLeftBubble());
                    }
            }
        }
    }

    protected abstract void onBubbleClick();

    protected abstract void setupContent();

    protected abstract void findContentViews();

    protected abstract void inflateLayout();

    protected abstract void refreshList();



    /**
     * The send callback is created once per row and attached to the message that is currently
     * bound, so calling this on each bind moves status updates to the new message.
     */
    protected void registerSendCallback() {
        if (sendStatusCallback == null) {
            sendStatusCallback = new SendStatusCallback(EaseChatRow.this);
        }
        message.setMessageStatusCallback(sendStatusCallback);
    }

    /**
     * The receive callback is likewise created once and then set on whichever message is currently
     * bound.
     */
    protected void registerReceiveCallback() {
        if (receiveStatusCallback == null) {
            receiveStatusCallback = new OnItemSingleClickChangeListener(EaseChatRow.this);
        }
        message.setMessageStatusCallback(receiveStatusCallback);
    }

    /**
     * New listener objects are set on each bind, replacing earlier ones; optional views missing
     * from the layout are skipped.
     */
    private void bindListeners() {
        if (bubbleView != null) {
            bubbleView.setOnClickListener(new BubbleClickListener(this));
            bubbleView.setOnLongClickListener(new BubbleLongClickListener(this));
        }
        if (statusView != null) {
            statusView.setOnClickListener(new StatusClickListener(this));
        }
        if (userHeadView != null) {
            userHeadView.setOnClickListener(new HeadClickListener(this));
            userHeadView.setOnLongClickListener(new HeadLongClickListener(this));
        }
    }

    /**
     * Posts the update task to the activity's UI thread, so this can be called from any thread.
     */
    protected void updateOnUi() {
        activity.runOnUiThread(new UpdateOnUiTask(EaseChatRow.this));
    }

    protected void runOnUiWithPosition(int position, String text) {
        // Posts a task carrying the given position to the activity's UI thread.
        activity.runOnUiThread(new RunOnUiPositionTask(EaseChatRow.this, position));
    }

}
