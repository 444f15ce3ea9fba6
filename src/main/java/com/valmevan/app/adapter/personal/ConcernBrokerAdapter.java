/*
 * Lists followed brokers in swipeable rows and fills each row from an AgentItem: avatar and
 * contact icons, name, a score with its comment count, a location line, and three counters whose
 * numbers are drawn in red. Taps on the row, the phone icon and the chat icon go to separate
 * listener classes, each given this adapter and the broker. The row's cancel button sends an
 * unfocus request for the broker with source type "4" and hands the reply to CancelCareCallback
 * along with the button. The adapter's context must be a BaseActivity, because the cancel request
 * reads the current user from it.
 */
package com.valmevan.app.adapter.personal;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.agent.AgentList.AgentItem;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.SwipeLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ConcernBrokerAdapter extends ListBaseAdapter<AgentItem> {

    private int viewMode ;
    OnBrokerItemListener listener;
    private final String sourceType="4";
        /**
         * Same context the constructor received; it is passed to execute for the cancel request.
         */
        Context context3;

    public ConcernBrokerAdapter(Context context, ArrayList<AgentItem> items) {
        super(context, items);
        this.context3 = context;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public OnBrokerItemListener getListener() {
        return listener;
    }

    public void setListener(OnBrokerItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected View bindView(View convertView, int position) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_concern_broker_with_delelte, null);
        }
        LinearLayout mLayout = ViewHolderUtils.findCachedView(convertView, R.id.item_layout_mybroker);
        ImageView img = ViewHolderUtils.findCachedView(convertView, R.id.layout_img);
        TextView name = ViewHolderUtils.findCachedView(convertView, R.id.layout_name);
        ImageView phone = ViewHolderUtils.findCachedView(convertView, R.id.layout_phone);
        ImageView chat = ViewHolderUtils.findCachedView(convertView, R.id.layout_chat);
        TextView describe = ViewHolderUtils.findCachedView(convertView, R.id.layout_describe);
        TextView lookHouse = ViewHolderUtils.findCachedView(convertView, R.id.laoyout_lookhouse);
        TextView lookNum = ViewHolderUtils.findCachedView(convertView, R.id.layout_looknum);
        TextView lookNumRent = ViewHolderUtils.findCachedView(convertView, R.id.layout_looknum_rent);
        TextView seelookNum = ViewHolderUtils.findCachedView(convertView, R.id.tv_see_record_num);
        TextView scoreText = ViewHolderUtils.findCachedView(convertView, R.id.layout_score);
        TextView commentCountText = ViewHolderUtils.findCachedView(convertView, R.id.layout_commentnum);

        SwipeLayout swipeLayout = ViewHolderUtils.findCachedView(convertView, R.id.mSwipeLayout);
        TextView tv_cancel_care = ViewHolderUtils.findCachedView(convertView, R.id.tv_cancel_care);
        // The row index is set on every bind, so a recycled view carries this row's index.
        tv_cancel_care.setTag(position);

        if (viewMode == 100) {
            lookHouse.setVisibility(View.GONE);
        } else {
            lookHouse.setVisibility(View.GONE);
        }

        // With no items, the inflated row is returned unfilled.
        if (items != null && items.size() > 0) {
            final AgentItem broker = items.get(position);
            //评分
            if (AppUtils.isEmptyOrNull(broker.getDkscore()) || "0.0".equals(broker.getDkscore())||"0".equals(broker.getDkscore())) {
                // Reached when the score is empty or exactly "0" or "0.0". Other zero spellings
                // such as "0.00" still go to the formatter.
                scoreText.setText("");
                commentCountText.setText("");
            } else {
                // Rounds half-up to one decimal: "4.25" shows "4.3分" and "5" shows "5.0分". A score
                // that is not a decimal number makes this constructor throw NumberFormatException.
                BigDecimal score = new BigDecimal(broker.getDkscore().trim());
                score = score.setScale(1, RoundingMode.HALF_UP);
                scoreText.setText(score.doubleValue() + "分");
                // The comment count shows only once a score is shown, and it is blank when empty
                // or "0".
                if (AppUtils.isEmptyOrNull(broker.getPjcnt()) || "0".equals(broker.getPjcnt())) {
                    commentCountText.setText("");
                } else {
                    commentCountText.setText("(" + broker.getPjcnt() + "人评论)");
                }
            }
            mLayout.setOnClickListener(new AgentDetailClickListener(this,broker));
            // Brokers flagged by isJobLearve get the default head and grey icons instead of the
            // loaded photo. The click listeners below are still attached.
            if (broker.isJobLearve()) {
                img.setImageResource(R.mipmap.v1_no_agenthead_pic);
                phone.setImageResource(R.mipmap.grey_phone);
                chat.setImageResource(R.mipmap.grey_information);
            } else {
                ImagePreset.AGENT.displayImageCircle(img, broker.getBrokerimg());
                phone.setImageResource(R.mipmap.phone);
                chat.setImageResource(R.mipmap.information);
            }
            name.setText(AppUtils.nullToDash(broker.getBname()));
            // Joins the non-empty Qyname, Sqname and Shopname with "·" and ends with getNx() and
            // 年, e.g. "A·S·5年" when Sqname is empty.
            String areaName = "";
            if (!TextUtils.isEmpty(broker.getQyname())) {
                areaName += broker.getQyname() + "·";
            }
            if (!TextUtils.isEmpty(broker.getSqname())) {
                areaName += broker.getSqname() + "·";
            }
            if (!TextUtils.isEmpty(broker.getShopname())) {
                areaName += broker.getShopname() + "·";
            }
            areaName+=broker.getNx()+"年";
            describe.setText(areaName);
            phone.setOnClickListener(new AgentCallClickListener(this,broker));
            chat.setOnClickListener(new AgentChatClickListener(this,broker));
            // The counters default to "0". The turnover counts also keep "0" when
            // AppUtils.isZeroOrEmpty accepts them, while the showings count is checked only for
            // empty.
            String secondHouseKso = "0";
            String houseRentKso = "0";
            String see30Day = "0";

            if (!AppUtils.isZeroOrEmpty(broker.getSell_turnover_cnt())) {
                secondHouseKso = broker.getSell_turnover_cnt();
            }
            if (!AppUtils.isZeroOrEmpty(broker.getRent_turnover_cnt())) {
                houseRentKso = broker.getRent_turnover_cnt();
            }
            if (!AppUtils.isEmptyOrNull(broker.getCnt_30_showings())) {
                see30Day = broker.getCnt_30_showings();
            }
            // Each start is the length of the fixed prefix before the number: 7 for "历史成交(买卖", 2
            // for "租赁" and 6 for "近30天带看". With 12 sales the red span covers characters 7 to 9.
            applyHighlight(7,"历史成交(买卖" + secondHouseKso + "套", secondHouseKso,lookNum);
            applyHighlight(2,"租赁" + houseRentKso + "套)", houseRentKso , lookNumRent);
            applyHighlight(6,"近30天带看" + see30Day +"次",see30Day,seelookNum);

            //取消关注经纪人
            tv_cancel_care.setOnClickListener(v -> ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .unfocusHouse(String.valueOf(broker.getCompanysid()), Constants.API_VERSION,
                            String.valueOf(((BaseActivity) context).getCurrentUser().getUid()), sourceType, String.valueOf(broker.getBrokerid())))
                    .execute(new CancelCareCallback(this, tv_cancel_care, broker),context3));
        }
        return convertView;
    }

    /**
     * Receives the acted-on broker, its row index and the full list.
     */
    public interface OnBrokerItemListener {
        void onItemAction(AgentItem item, int position, List<AgentItem> items);
    }

    /**
     * Colors highlight.length() characters from start in #ff4444. start must keep that range
     * inside info, or setSpan throws.
     */
    private void applyHighlight(int start,String info,String highlight,TextView textView){
        SpannableStringBuilder builder = new SpannableStringBuilder(info);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff4444"));
        builder.setSpan(redSpan,start,start+highlight.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

}
