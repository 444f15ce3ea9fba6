/*
 * Collects a star rating, tags and a written comment about a broker after a showing order, and
 * lets the user follow or unfollow that broker. initViews reads the order id, city id, tag flag
 * and broker from the intent and wires the listeners; loadFocusStatus then requests the follow
 * state, and ValuationCallback receives it. Moving the rating bar relabels six toggle tags for
 * that star level. Submitting gathers the checked tags, validates the rating, tags and text, and
 * sends addBrokerComment. Leaving through the back icon with tag 1 also sends an order state
 * update before finishing.
 */
package com.valmevan.app.ui.showing;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.valmevan.app.R;
import com.valmevan.app.event2.EventBus;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.vo.BrokerInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 房源评价界面
 */
@ContentView(R.layout.activity_showing_house_valuation)
public class ShowingHouseValuationActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_main_show_actionbar_back)
    ImageView iv_main_show_actionbar_back;
    @ViewInject(R.id.iv_showing_house_detail_head)
    ImageView iv_showing_house_detail_head;
    @ViewInject(R.id.iv_showing_house_detail_name)
    TextView iv_showing_house_detail_name;
    @ViewInject(R.id.iv_showing_house_valuation_focus)
    ImageView iv_showing_house_valuation_focus;
    @ViewInject(R.id.tv_showing_house_valuation_focus)
    TextView tv_showing_house_valuation_focus;
    // 提交
    @ViewInject(R.id.tv_showing_house_valuation_submit)
    TextView tv_showing_house_valuation_submit;
    @ViewInject(R.id.rb_showing_house_valuation)
    RatingBar rb_showing_house_valuation;
    @ViewInject(R.id.tv_showing_house_valuation_title)
    TextView tv_showing_house_valuation_title;
    @ViewInject(R.id.et_showing_house_valuation)
    EditText et_showing_house_valuation;
    @ViewInject(R.id.tv_showing_house_valuation_tip)
    TextView tv_showing_house_valuation_tip;
    @ViewInject(R.id.togglebutton_valuation_1)
    ToggleButton togglebutton_valuation_1;
    @ViewInject(R.id.togglebutton_valuation_2)
    ToggleButton togglebutton_valuation_2;
    @ViewInject(R.id.togglebutton_valuation_3)
    ToggleButton togglebutton_valuation_3;
    @ViewInject(R.id.togglebutton_valuation_4)
    ToggleButton togglebutton_valuation_4;
    @ViewInject(R.id.togglebutton_valuation_5)
    ToggleButton togglebutton_valuation_5;
    @ViewInject(R.id.togglebutton_valuation_6)
    ToggleButton togglebutton_valuation_6;

    /**
     * Read from the "orderId" extra, and 0 when the extra is missing. It is sent with the comment
     * and with the order state update.
     */
    int orderId;// 订单ID
    private BrokerInfo broker;
    /**
     * Whole stars taken from the rating bar. A value of 0 means no rating was chosen and blocks
     * submission.
     */
    private int rating;// 星级
    /**
     * Labels of the checked toggles, rebuilt by collectSelectedTags on each submit.
     */
    private ArrayList<String> tags = new ArrayList<>();
    String cityId;// 城市ID
    private UserInfo userInfo;
    /**
     * From the "tag" extra, default 0. Only the value 1 makes the back icon send the order state
     * update before closing.
     */
    private int tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because loadFocusStatus reads userInfo and broker, which
        // initViews sets.
        initViews();
        loadFocusStatus();
    }

    // 绑定控件
    private void initViews() {
        userInfo = getCurrentUser();
        orderId = getIntent().getIntExtra("orderId", 0);
        cityId = getIntent().getStringExtra("cityId");// 城市ID
        if (AppUtils.isEmptyOrNull(cityId)) {
            cityId = Constants.SUCCESS_CODE;// 未传入城市ID时使用默认值
        }
        tag = getIntent().getIntExtra("tag", 0);
        // The caller must supply the "broker" extra. Its image and name are used a few lines
        // below, and its id is used by the follow-state, follow, unfollow and comment requests.
        broker = (BrokerInfo) getIntent().getSerializableExtra("broker");
        tv_showing_house_valuation_submit.setOnClickListener(this);
        iv_main_show_actionbar_back.setOnClickListener(this);
        iv_showing_house_valuation_focus.setOnClickListener(this);
        tv_showing_house_valuation_title.setText(""); // 初始时评价因为没有星级所以文本为空
        // 设置所有选项初始为隐藏
        togglebutton_valuation_1.setVisibility(View.GONE);
        togglebutton_valuation_2.setVisibility(View.GONE);
        togglebutton_valuation_3.setVisibility(View.GONE);
        togglebutton_valuation_4.setVisibility(View.GONE);
        togglebutton_valuation_5.setVisibility(View.GONE);
        togglebutton_valuation_6.setVisibility(View.GONE);
        // 设置经纪人头像、姓名
        Glide.with(context).load(broker.getBrokerimg()).into(iv_showing_house_detail_head);
        iv_showing_house_detail_name.setText(broker.getBname());
        rb_showing_house_valuation.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() { // 星级评分监听事件
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops any fraction, so 3.5 stars counts as 3. The tags are rebuilt on
                // every change, whether or not the user made it.
                ShowingHouseValuationActivity.this.rating = (int) rating;
                refreshTagsByRating();
            }
        });
        /**
         * 备注输入内容限制
         */
        et_showing_house_valuation
                .addTextChangedListener(new TextLengthLimitWatcher(et_showing_house_valuation, tv_showing_house_valuation_tip));
    }

    //调整评价UI
    private void refreshTagsByRating() {
        // 先显示所有选项
        togglebutton_valuation_1.setVisibility(View.VISIBLE);
        togglebutton_valuation_2.setVisibility(View.VISIBLE);
        togglebutton_valuation_3.setVisibility(View.VISIBLE);
        togglebutton_valuation_4.setVisibility(View.VISIBLE);
        togglebutton_valuation_5.setVisibility(View.VISIBLE);
        togglebutton_valuation_6.setVisibility(View.VISIBLE);
        // 根据不同的星级进行服务评价对应的标签
        switch (rating) {
            // A rating of 0 hides every button again, undoing the step above.
            case 0:
                tv_showing_house_valuation_title.setText("");
                // 设置所有选项为隐藏
                togglebutton_valuation_1.setVisibility(View.GONE);
                togglebutton_valuation_2.setVisibility(View.GONE);
                togglebutton_valuation_3.setVisibility(View.GONE);
                togglebutton_valuation_4.setVisibility(View.GONE);
                togglebutton_valuation_5.setVisibility(View.GONE);
                togglebutton_valuation_6.setVisibility(View.GONE);
                break;
            case 1:
                tv_showing_house_valuation_title.setText("非常不满意");
                this.setTagText(togglebutton_valuation_1, "服务差");
                this.setTagText(togglebutton_valuation_2, "业务不精");
                this.setTagText(togglebutton_valuation_3, "不负责任");
                this.setTagText(togglebutton_valuation_4, "迟到");
                this.setTagText(togglebutton_valuation_5, "带看拖沓");
                this.setTagText(togglebutton_valuation_6, "路线不熟");
                break;
            case 2:
                tv_showing_house_valuation_title.setText("不满意");
                this.setTagText(togglebutton_valuation_1, "服务差");
                this.setTagText(togglebutton_valuation_2, "业务不精");
                this.setTagText(togglebutton_valuation_3, "不负责任");
                this.setTagText(togglebutton_valuation_4, "迟到");
                this.setTagText(togglebutton_valuation_5, "带看拖沓");
                this.setTagText(togglebutton_valuation_6, "路线不熟");
                break;
            case 3:
                tv_showing_house_valuation_title.setText("一般");
                this.setTagText(togglebutton_valuation_1, "正能量");
                this.setTagText(togglebutton_valuation_2, "服务较好");
                this.setTagText(togglebutton_valuation_3, "业务熟练");
                this.setTagText(togglebutton_valuation_4, "热心肠");
                this.setTagText(togglebutton_valuation_5, "态度较好");
                this.setTagText(togglebutton_valuation_6, "迟到");
                break;
            case 4:
                tv_showing_house_valuation_title.setText("满意");
                this.setTagText(togglebutton_valuation_1, "神准时");
                this.setTagText(togglebutton_valuation_2, "活地图");
                this.setTagText(togglebutton_valuation_3, "服务到位");
                this.setTagText(togglebutton_valuation_4, "正能量");
                this.setTagText(togglebutton_valuation_5, "热心肠");
                this.setTagText(togglebutton_valuation_6, "业务精通");
                break;
            case 5:
                tv_showing_house_valuation_title.setText("非常满意");
                this.setTagText(togglebutton_valuation_1, "神准时");
                this.setTagText(togglebutton_valuation_2, "活地图");
                this.setTagText(togglebutton_valuation_3, "服务到位");
                this.setTagText(togglebutton_valuation_4, "正能量");
                this.setTagText(togglebutton_valuation_5, "热心肠");
                this.setTagText(togglebutton_valuation_6, "业务精通");
                break;
            default:
                break;
        }
    }

    /**
     * 设置服务评价对应的标签
     */
    private void setTagText(ToggleButton toogleBtn, String text) {
        // The same text is used for both states, so the label does not change when the button is
        // toggled. collectSelectedTags reads it back through getTextOn, and unchecking resets any
        // earlier choice.
        toogleBtn.setText(text);
        toogleBtn.setTextOn(text);
        toogleBtn.setTextOff(text);
        toogleBtn.setChecked(false);
    }

    /**
     * 获取关注状态
     */
    private void loadFocusStatus() {
        // The 4 passed here is also sent as "4" by followBroker and unfollowBroker.
        // ValuationCallback receives the reply.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getFocusState(userInfo.getUid(), 4, broker.getBrokerid())).execute(new ValuationCallback(this), context);
    }

    /**
     * 更新关注按钮
     */
    void updateFocusButton(boolean isFavored) {
        // The text set here drives onClick: exactly "关注" means not followed, so a tap follows. Any
        // other text makes a tap unfollow.
        if (isFavored == true) {
            iv_showing_house_valuation_focus.setImageResource(R.drawable.showing_focus);
            tv_showing_house_valuation_focus.setText("已关注");
        } else {
            iv_showing_house_valuation_focus.setImageResource(R.drawable.showing_unfocus);
            tv_showing_house_valuation_focus.setText("关注");
        }
    }

    // 更新订单状态
    private void cancelValuation() {
        // Sends order state 5 for orderId as a string, and OrderStatusCallback handles the reply.
        // It is called only from the back icon when tag is 1.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().updateOrderState(Constants.SUCCESS_CODE, orderId + "", 5)).execute(new OrderStatusCallback(this), context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_show_actionbar_back:
                // The request is sent and the screen finishes at once, without waiting for the
                // reply.
                if (tag == 1) {
                    cancelValuation();
                }
                finish();
                break;
            case R.id.tv_showing_house_valuation_submit:
                // collectSelectedTags must come first, because submitValuation reads tags but does
                // not rebuild it.
                collectSelectedTags();
                submitValuation();
                break;
            case R.id.iv_showing_house_valuation_focus:
                // Chooses an action by the current label, which updateFocusButton sets from the
                // follow state.
                if ("关注".equals(tv_showing_house_valuation_focus.getText())) {
                    followBroker();
                } else {
                    unfollowBroker();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 关注经纪人
     */
    private void followBroker() {
        // Passes the user id as a string, then "4" and an empty string, then the broker id.
        // FollowCallback handles the reply.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().focusHouse(Constants.SUCCESS_CODE, Constants.API_VERSION, String.valueOf(userInfo.getUid()), "4", "", broker.getBrokerid())).execute(new FollowCallback(this), context);
    }

    /**
     * 取消关注经纪人
     */
    private void unfollowBroker() {
        // Same request shape as followBroker but without the empty string argument.
        // UnfollowCallback handles the reply.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().unfocusHouse(Constants.SUCCESS_CODE, Constants.API_VERSION, String.valueOf(userInfo.getUid()), "4", broker.getBrokerid())).execute(new UnfollowCallback(this), context);
    }

    private void collectSelectedTags() {
        // Cleared first so that repeated submits do not pile up tags from earlier taps. The
        // buttons are read in order 1 to 6, so tags keep their on-screen order.
        tags.clear();
        if (togglebutton_valuation_1.isChecked()) {
            tags.add(togglebutton_valuation_1.getTextOn().toString());
        }
        if (togglebutton_valuation_2.isChecked()) {
            tags.add(togglebutton_valuation_2.getTextOn().toString());
        }
        if (togglebutton_valuation_3.isChecked()) {
            tags.add(togglebutton_valuation_3.getTextOn().toString());
        }
        if (togglebutton_valuation_4.isChecked()) {
            tags.add(togglebutton_valuation_4.getTextOn().toString());
        }
        if (togglebutton_valuation_5.isChecked()) {
            tags.add(togglebutton_valuation_5.getTextOn().toString());
        }
        if (togglebutton_valuation_6.isChecked()) {
            tags.add(togglebutton_valuation_6.getTextOn().toString());
        }
    }

    private void submitValuation() {
        // Each tag is followed by a comma, so ["迟到", "带看拖沓"] becomes "迟到,带看拖沓," with a trailing
        // comma. No tags give an empty string.
        StringBuffer tag = new StringBuffer("");
        for (int i = 0; i < tags.size(); i++) {
            tag.append(tags.get(i).toString());
            tag.append(",");
        }
        // Validation checks the rating, then the tags, then the comment text. The first failure
        // shows its toast, and nothing is sent.
        if (rating == 0) {
            AppUtils.showToast("请选择评价星级");
            return;
        }
        if (TextUtils.isEmpty(tag.toString())) {
            AppUtils.showToast("请选择评价标签");
            return;
        }
        // Only an empty comment is rejected here, and the text is sent as typed, without trimming.
        if (TextUtils.isEmpty(et_showing_house_valuation.getText().toString())) {
            AppUtils.showToast("请输入评价内容");
            return;
        }
        // Sends the user id, broker id, star count, comment, tag string and orderId.
        // EvaluateCallback handles the reply.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().addBrokerComment(Constants.SUCCESS_CODE, userInfo.getUid(), broker.getBrokerid(), rating, et_showing_house_valuation.getText().toString(), tag.toString(), orderId)).execute(new EvaluateCallback(this), context);
    }

    /**
     * 加载评价信息
     */
    final void loadValuationDetails() {
        // Uses cityId, which initViews defaults when no "cityId" extra is given, together with "1"
        // and orderId. WebLinkCallback handles the reply.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getActivityIndex(cityId, "1", orderId)).execute(new WebLinkCallback(this), context);
    }

    /**
     * 显示订单评价提示框
     */
    private void showValuationDialog() {
        AlertDialog mDialog = new AlertDialog.Builder(this).create();
        View mView = getLayoutInflater().inflate(R.layout.showing_dialog_valuation, null);
        mView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            mDialog.dismiss();
            // 通知带看预约详情界面
            EventBus.getInstance().post(ShowingHouseBookingDetailActivity.class);
            finish();
        });
        RatingBar rb_showing_dialog_valuation = (RatingBar) mView.findViewById(R.id.rb_showing_dialog_valuation);
        rb_showing_dialog_valuation.setRating(this.rating);
        rb_showing_dialog_valuation.setEnabled(false);

        // 设置评价小标签
        RelativeLayout rl_showing_dialog_valuations = (RelativeLayout) mView.findViewById(R.id.rl_showing_dialog_valuations);
        for (int i = 0; i < tags.size(); i++) {
            TextView tv_showing_valuation = (TextView) rl_showing_dialog_valuations.getChildAt(i);
            tv_showing_valuation.setVisibility(View.VISIBLE);
            tv_showing_valuation.setText(tags.get(i).toString());
        }

        TextView tvRank = (TextView) mView.findViewById(R.id.tv_showing_dialog_valuation);
        tvRank.setText(tv_showing_house_valuation_title.getText().toString().trim());

        TextView tvRemarks = (TextView) mView.findViewById(R.id.tv_showing_dialog_valuation_remark);
        tvRemarks.setText(et_showing_house_valuation.getText().toString().trim());

        mDialog.setView(mView);
        mDialog.show();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
