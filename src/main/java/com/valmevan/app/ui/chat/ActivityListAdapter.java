/*
 * Renders each ActivityInfo row of the activity list. bindView reuses or inflates the row layout,
 * then fills in push time, title and image. It shows or hides an overlay and a label by the item's
 * type, and attaches a click listener that opens the item's page through the owning
 * ActivityListActivity.
 */
package com.valmevan.app.ui.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.model.message.ActivityInfo;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

class ActivityListAdapter extends ListBaseAdapter<ActivityInfo> {        //活动列表的适配器
    /**
     * Owning screen; ActivityItemClickListener reaches it through this field to start the web
     * page.
     */
    final ActivityListActivity activity;

    ActivityListAdapter(ActivityListActivity activityListActivity, Context context, List list) {
        super(context, list);
        activity=activityListActivity;
    }

    @Override
    protected View bindView(View itemView, int position) {
        if (itemView == null) {
            itemView = inflater.inflate( R.layout.item_chat_activity, null);
        }
        // Inside this method this local ActivityInfo shadows the activity field, so the owning
        // screen is reached only through this adapter.
        final ActivityInfo activity = items.get(position);
        TextView tvTime= (TextView) ViewHolderUtils.findCachedView(itemView, R.id.tv_time);
        TextView tvTitle=(TextView) ViewHolderUtils.findCachedView(itemView, R.id.tv_title);
        ImageView ivActivity=(ImageView) ViewHolderUtils.findCachedView(itemView, R.id.iv_activity);
        View ivAboveView=ViewHolderUtils.findCachedView(itemView, R.id.view_above_iv_activity);
        TextView tvActivityInvalid=(TextView) ViewHolderUtils.findCachedView(itemView, R.id.tv_activity_invalid);
        LinearLayout llActivity=(LinearLayout) ViewHolderUtils.findCachedView(itemView, R.id.ll_activity);

        tvTime.setText(DateUtils.formatChatTime(activity.getPushTime(),2));
        tvTitle.setText(activity.getActivityTitle());
        ImagePreset.MAIN_PAGE_GOOD_HOUSE.displayImage(ivActivity, activity.getImgUrl());  //设置图片

        // Type "1" hides the overlay and the invalid label; any other type value shows both.
        if(activity.getType().equals("1")){
            ivAboveView.setVisibility(View.GONE);
            tvActivityInvalid.setVisibility(View.GONE);
        }else{
            ivAboveView.setVisibility(View.VISIBLE);
            tvActivityInvalid.setVisibility(View.VISIBLE);
        }

        // A fresh listener is set on every bind because a recycled row would otherwise keep the
        // listener for its previous item.
        llActivity.setOnClickListener(new ActivityItemClickListener(this,activity));
        return itemView;
    }
}
