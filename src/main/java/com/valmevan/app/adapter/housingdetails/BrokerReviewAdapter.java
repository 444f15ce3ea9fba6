/*
 * Binds broker review rows showing avatar, name, visit count, latest visit time and review text,
 * with call and chat buttons. A job_leave value of "0" switches a row to the departed-broker case:
 * a placeholder avatar, and a toast in place of calling or chatting. The longer constructors
 * supply informationDialog and the source fields, which feed the chat start and the analytics
 * events sent before a call or chat. The chat button stores its row in clickedPosition, which the
 * host reads or resets through the getter and setter.
 */
package com.valmevan.app.adapter.housingdetails;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.broker.HouseDetail;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.ResourceUtils;

import java.util.List;

/**
 * 门店详情 》经纪人点评适配器
 */
public class BrokerReviewAdapter extends ListBaseAdapter<HouseDetail.BrokerReview> {
     /**
      * This is passed to UserManager.startChat on every chat. It stays null when the two-argument
      * constructor is used.
      */
     ParamHouse informationDialog;
     private String sourceId;//创建聊天数据源的id
     private String sourceName;//创建聊天数据源的名称
     /**
      * sourceType only chooses which analytics event fires: when it is non-empty, sourceName is
      * sent; otherwise sourceId is sent.
      */
     private String sourceType;//数据源的类型

    public BrokerReviewAdapter(Context context, List<HouseDetail.BrokerReview> list) {
        super(context, list);
    }
    /**
     * -1 means no chat button has been tapped yet.
     */
    private int clickedPosition = -1;

    public BrokerReviewAdapter(Context context, List<HouseDetail.BrokerReview> list, ParamHouse
            informationDialog, String sourceId,String sourceName,String sourceType) {
        super(context, list);
        this.informationDialog = informationDialog;
        //创建聊天数据源的id
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceType = sourceType;
    }

    public BrokerReviewAdapter(Context context, List<HouseDetail.BrokerReview> list, ParamHouse informationDialog) {
        super(context, list);
        this.informationDialog = informationDialog;
    }

    @Override
    protected View bindView(View itemView, final int position) {

        if (itemView == null) {
            itemView = inflater
                    .inflate(R.layout.item_broker_review, null);
        }
        final HouseDetail.BrokerReview broker = items.get(position);
        //代理人点评头像
        ImageView item_broker_review_img_head = ViewHolderUtils.findCachedView(itemView, R.id.item_broker_review_img_head);
        item_broker_review_img_head.setOnClickListener(new BrokerClickListener(this, broker));
        // The placeholder avatar is used both when the header URL is empty and when the broker has
        // left. Otherwise the URL is loaded as a circle, with -4dp converted to pixels passed to
        // displayImageCircle.
        if (!AppUtils.isEmptyOrNull(broker.getHeader())) {
                if (broker.getJob_leave().equals("0")) {    //(离职)
                    item_broker_review_img_head.setImageResource(R.mipmap.v1_no_agenthead_pic);
                } else {
                    ImagePreset.AGENT.displayImageCircle(item_broker_review_img_head, items.get(position).getHeader(),
                            AppUtils.dipToPx(context, -4));
                }
        } else {
            item_broker_review_img_head.setImageResource(R.mipmap.v1_no_agenthead_pic);
        }

        //代理人点评姓名
        TextView item_broker_review_tv_name = ViewHolderUtils.findCachedView(itemView, R.id.item_broker_review_tv_name);
        if (!AppUtils.isEmptyOrNull(broker.getUsername())) {
            item_broker_review_tv_name.setText(broker.getUsername());
        } else {
            item_broker_review_tv_name.setText("");
        }
        //代理人点评带看次数
        TextView item_broker_review_tv_number = ViewHolderUtils.findCachedView(itemView, R.id.item_broker_review_tv_number);
        // The visit count string is placed inside the sentence as received, and 0 is used when it
        // is empty.
        if (!TextUtils.isEmpty(broker.getDkcount())){
            item_broker_review_tv_number.setText("(共带看" + broker.getDkcount() + "次)");
        }else {
            item_broker_review_tv_number.setText("(共带看0次)");
        }
        //最新带看时间
        TextView item_broker_review_tv_time = ViewHolderUtils.findCachedView(itemView, R.id.item_broker_review_tv_time);
        if (!AppUtils.isEmptyOrNull(broker.getDktime())) {
            item_broker_review_tv_time.setText("最新带看：" + broker.getDktime());
        }else {
            item_broker_review_tv_time.setText("最近带看：无");
        }
        //代理人点评评价
        TextView item_broker_review_tv_evaluation = ViewHolderUtils.findCachedView(itemView, R.id.item_broker_review_tv_evaluation);
        if (!AppUtils.isEmptyOrNull(broker.getMemo())) {
            String memo = broker.getMemo();
            // The server marks line breaks in the memo with <br/>, and each one becomes a newline,
            // so "Good<br/>Quiet" shows on two lines. Other markup is left as it is.
            String evaluationStr = memo.replace("<br/>","\n");
            item_broker_review_tv_evaluation.setText(evaluationStr);
        } else {
            item_broker_review_tv_evaluation.setText("");
        }
        //电话
        ImageView item_broker_review_img_phone = ViewHolderUtils.findCachedView(itemView, R.id.item_broker_review_img_phone);
        // Checks run in order: a departed broker gets a toast, an empty handset gets a toast, and
        // only then is event 263 (with sourceName) or 261 (with sourceId) sent before dialing.
        item_broker_review_img_phone.setOnClickListener(view -> {
            //判断是否在职
            if (broker.getJob_leave().equals("0")) {
                AppUtils.showToast(ResourceUtils.getString(context,R.string.job_leave_off_sign));
            } else {
                if (!TextUtils.isEmpty(broker.getHandset())) {
                    //有数据源类型时按数据源名称埋点，否则按数据源id埋点
                    if (!TextUtils.isEmpty(sourceType)) {
                        ((BaseActivity)context).getCollectUtils().onEvent(263, sourceName);
                    } else {
                        ((BaseActivity)context).getCollectUtils().onEvent(261, sourceId);
                    }
                    AppUtils.dialPhone(context, broker.getHandset());
                } else {
                    AppUtils.showToast(ResourceUtils.getString(context,R.string.agent_phone_number_empty));
                }
            }
        });
        //点评聊天
        ImageView item_broker_review_img_information = ViewHolderUtils.findCachedView(itemView, R.id.item_broker_review_img_information);
        // clickedPosition is updated before any check, so it changes even when the broker has left
        // or the user is not logged in and no chat opens.
        item_broker_review_img_information.setOnClickListener(view -> {
            // 先记录点评页点击位置
            clickedPosition = position;
            //判断是否在职
            if (broker.getJob_leave().equals("0")) {
                AppUtils.showToast(ResourceUtils.getString(context,R.string.job_leave_off_sign));
            } else {
                // 判断登录
                if (((BaseActivity)context).isLoggedIn()) {
                    //有数据源类型时按数据源名称埋点，否则按数据源id埋点
                    if (!TextUtils.isEmpty(sourceType)) {
                        ((BaseActivity)context).getCollectUtils().onEvent(264, sourceName);
                    } else {
                        ((BaseActivity)context).getCollectUtils().onEvent(262, sourceId);
                    }
                    // A logged-out user is sent to LoginActivity with request code 1201 instead.
                    // That result goes to the host activity, not to this adapter.
                    UserManager.startChat(context, String.valueOf(broker.getUserid()), broker.getHeader(), broker.getUsername(), broker.getHandset(), informationDialog,true);
                } else {
                    ((BaseActivity)context).openActivityForResult(LoginActivity.class, 1201);
                }
            }
        });
        return itemView;
    }

    public List<HouseDetail.BrokerReview> getItems() {
        return items;
    }

    /**
     * Returns the last row whose chat button was tapped, or -1 if none has been tapped or the
     * value was reset.
     */
    public int getClickedPosition() {
        return clickedPosition;
    }

    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }
}
