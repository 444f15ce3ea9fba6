/*
 * Binds each AgentBase row of the agent list screen and routes taps on it. bindView reuses or
 * inflates item_agent_list, fills in the name, shop, nx, sqname, counts, score and rating, and
 * attaches one AgentItemClickListener to each tappable view, each holding that row's agent. Each
 * bind also writes the row's agent into activity.broker, a field shared with the activity and with
 * the listener's login branch. The listener then opens chat, login, the dialer or
 * AgentDetail2Activity, depending on which view was tapped.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.agent.AgentBase;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.text.DecimalFormat;
import java.util.List;

class AgentListAdapter extends ListBaseAdapter<AgentBase> {

    final AgentListActivity activity;

    AgentListAdapter(AgentListActivity activity, Context context, List objects) {
        super(context, objects);
        this.activity = activity;
    }

    @Override
    protected View bindView(View item, int position) {
        // A recycled row view is reused as is; a fresh layout is inflated only when convertView is
        // null.
        if (item == null) {
            item = inflater.inflate(R.layout.item_agent_list, null);
        }
        RelativeLayout rv_agent = ViewHolderUtils.findCachedView(item, R.id.rv_agent_main);
        TextView name = ViewHolderUtils.findCachedView(item, R.id.tv_agent_name);
        TextView shop = ViewHolderUtils.findCachedView(item, R.id.tv_agent_shop);
        TextView ages = ViewHolderUtils.findCachedView(item, R.id.tv_agent_ages);
        TextView address = ViewHolderUtils.findCachedView(item, R.id.tv_agent_address);

        ImageView avatar = ViewHolderUtils.findCachedView(item, R.id.cimg_agent);
        ImageButton imageButton = ViewHolderUtils.findCachedView(item, R.id.img_agent_im);
        ImageButton phoneButton = ViewHolderUtils.findCachedView(item, R.id.img_agent_phone);
        ImageView dot1 = ViewHolderUtils.findCachedView(item, R.id.dot_1);
        ImageView dot2 = ViewHolderUtils.findCachedView(item, R.id.dot_2);

        TextView tv_history_record = ViewHolderUtils.findCachedView(item, R.id.tv_history_record);
        TextView tv_history_rent_record = ViewHolderUtils.findCachedView(item, R.id.tv_history_rent_record);
        TextView tv_see_record = ViewHolderUtils.findCachedView(item, R.id.tv_see_record);
        TextView tv_score = ViewHolderUtils.findCachedView(item, R.id.tv_agent_score);
        TextView tv_rating = ViewHolderUtils.findCachedView(item, R.id.tv_agent_rating);

        // An out-of-range position leaves the row unbound, and it is returned with whatever text
        // it held before.
        if (items.size() > 0 && items.size() > position) {
            // activity.broker is overwritten on every bind, so it ends up holding whichever row
            // was bound last; the click listeners below capture the agent itself instead of
            // reading this field when tapped.
            activity.broker = items.get(position);
            name.setText(activity.broker.getBname());

            if (!AppUtils.isEmptyOrNull(activity.broker.getShopname()))
                shop.setText(activity.broker.getShopname());
            else
                shop.setText("");

            if (!AppUtils.isEmptyOrNull(activity.broker.getNx()))
                ages.setText(activity.broker.getNx() + "年");
            else
                ages.setText("");

            if (!AppUtils.isEmptyOrNull(activity.broker.getSqname()))
                address.setText(activity.broker.getSqname());
            else
                address.setText("");

            ImagePreset.AGENT.displayImageCircle(avatar, activity.broker.getBrokerimg(),
                    AppUtils.dipToPx(activity.context, -6));
            // Each of the three views gets its own listener instance holding this row's agent, and
            // onClick picks the action by view id.
            imageButton.setOnClickListener(new AgentItemClickListener(activity.broker));
            phoneButton.setOnClickListener(new AgentItemClickListener(activity.broker));
            rv_agent.setOnClickListener(new AgentItemClickListener(activity.broker));

            // dot1 follows the address text: it is shown only when a non-empty string was just set
            // there.
            if (AppUtils.isEmptyOrNull(address.getText().toString())) {
                dot1.setVisibility(View.GONE);
            } else {
                dot1.setVisibility(View.VISIBLE);
            }
            if (AppUtils.isEmptyOrNull(shop.getText().toString())) {
                dot2.setVisibility(View.GONE);
            } else {
                dot2.setVisibility(View.VISIBLE);
            }
            // Combined with the check above, dot2 is visible only when both shop and ages are
            // non-empty. For example, shop "A" with nx empty gives GONE, and an empty shop gives
            // GONE whatever nx holds.
            if (AppUtils.isEmptyOrNull(ages.getText().toString()) && !AppUtils.isEmptyOrNull(shop.getText().toString())) {
                dot2.setVisibility(View.GONE);
            }

            // Each count defaults to "0". Sell and rent use isZeroOrEmpty and showings uses
            // isEmptyOrNull, so an empty value on any of them is shown as 0.
            String sell_turnover_cnt = "0";//卖
            String rent_turnover_cnt = "0";//租
            String cnt_30_showings = "0";//看

            if (!AppUtils.isZeroOrEmpty(activity.broker.getSell_turnover_cnt())) {
                sell_turnover_cnt = activity.broker.getSell_turnover_cnt();
            }

            if (!AppUtils.isZeroOrEmpty(activity.broker.getRent_turnover_cnt())) {
                rent_turnover_cnt = activity.broker.getRent_turnover_cnt();
            }

            if (!AppUtils.isEmptyOrNull(activity.broker.getCnt_30_showings())) {
                cnt_30_showings = activity.broker.getCnt_30_showings();
            }

            String sellRecord = "历史成交(买卖" + sell_turnover_cnt + "套";
            String rentRecord = "租赁" + rent_turnover_cnt + "套)";
            String seeRecord = "近30天带看" + cnt_30_showings + "次";
            // The first argument equals the character count of the text before the number in each
            // string: 7 for 历史成交(买卖, 2 for 租赁 and 6 for 近30天带看.
            activity.highlightKeyword(7, sellRecord, sell_turnover_cnt, tv_history_record);
            activity.highlightKeyword(2, rentRecord, rent_turnover_cnt, tv_history_rent_record);
            activity.highlightKeyword(6, seeRecord, cnt_30_showings, tv_see_record);
            String dkscore_ = "";
            try {
                dkscore_ = activity.broker.getDkscore();
                // Empty, "0" and "0.0" clear the score. Otherwise "#.0" keeps one decimal and
                // drops a leading zero, so "4.56" becomes "4.6分" and "0.5" becomes ".5分". A value
                // Double.valueOf cannot parse throws and lands in the catch, which also clears the
                // text.
                if (!AppUtils.isEmptyOrNull(dkscore_) &&
                        !"0".equals(dkscore_) && !"0.0".equals(dkscore_)) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.0");
                    dkscore_ = decimalFormat.format(Double.valueOf(dkscore_)) + "分";
                    tv_score.setText(dkscore_);
                } else {
                    tv_score.setText("");
                }
            } catch (Exception e) {
                tv_score.setText("");
                e.printStackTrace();
            }

            // The rating is shown as (N人评) only when pjcnt is non-empty and not "0"; otherwise the
            // text is cleared so a recycled row does not keep an old count.
            if (!AppUtils.isEmptyOrNull(activity.broker.getPjcnt()) && !"0".equals(activity.broker.getPjcnt())
                    ) {
                tv_rating.setText("(" + activity.broker.getPjcnt() + "人评)");
            } else {
                tv_rating.setText("");
            }


        }
        return item;
    }


    /**
     * Holds the agent of the row it was created for, so a tap acts on that agent even after other
     * rows have been bound.
     */
    class AgentItemClickListener implements View.OnClickListener {

        AgentBase agent = null;

        public AgentItemClickListener(AgentBase agentBase) {
            this.agent = agentBase;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.img_agent_im) {
                // A logged-in user goes straight to chat, with the agent's id, image, name and
                // mobile.
                if (activity.isLoggedIn()) {
                    UserManager.getInstance().startChat(activity, agent.getBrokerid(),
                            agent.getBrokerimg(), agent.getBname(), agent.getMobile());
                } else {
                    // The chat after login goes to the agent tapped, not the row bound last.
                    activity.broker = agent;
                    activity.openActivityForResult(LoginActivity.class, 1201);
                }
            } else if (v.getId() == R.id.img_agent_phone) {
                // An empty or null mobile shows a toast instead of dialing.
                if (AppUtils.isEmptyOrNull(agent.getMobile()))
                    AppUtils.showToast("该经纪人暂无手机号码");
                else
                    AppUtils.dialPhone(activity, agent.getMobile());
            } else if (v.getId() == R.id.rv_agent_main) {
                // The detail screen receives the id, name and mobile, plus companysid stored under
                // the key cityId_key.
                Bundle bundle = new Bundle();
                bundle.putString("brokerId", agent.getBrokerid());
                bundle.putString("brokerName", agent.getBname());
                bundle.putString("brokerPhone", agent.getMobile());
                bundle.putString("cityId_key", agent.getCompanysid());

                activity.openActivityForResultWithExtras(AgentDetail2Activity.class,
                        -1, bundle);
            }
        }
    }


}
