/*
 * Binds community entries into list rows and colours each row by whether the community was viewed
 * before. bindView fills the row's text on the UI thread, then submits a CommunityInfoLoader to
 * the executor; the loader checks the local database on the executor's thread and posts a
 * ReadStateUpdater back to the activity, which calls setTextColors on the same six TextViews.
 * showDemandHint is read on each bind, and historyBean when a demand hint is tapped.
 */
package com.valmevan.app.adapter.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.model.detail.CommunityListItem;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.FormatUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.ResourceUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommunityListAdapter extends
        ListBaseAdapter<CommunityListItem> {
    SecondHandSmartSelectHistory historyBean;
    private boolean showDemandHint = false;
    private ExecutorService executor;
    /**
     * Static, so every adapter built with the two-argument constructor shares it, and their
     * database checks run one at a time in submission order on a single thread.
     */
    private static final ExecutorService DEFAULT_EXECUTOR = Executors.newSingleThreadExecutor();

    public CommunityListAdapter(Context context, List items) {
        this(context, items, DEFAULT_EXECUTOR);
    }

    /**
     * Every bind of a non-empty list hands work to the executor; the two-argument constructor
     * uses a shared one.
     */
    public CommunityListAdapter(Context context, List items, ExecutorService executor) {
        super(context, items);
        this.executor = executor;
    }

    public void setHistoryBean(SecondHandSmartSelectHistory historyBean) {
        this.historyBean = historyBean;
    }

    /**
     * Takes effect for rows bound after the call; rows already on screen keep their hint state
     * until rebound.
     */
    public void setShowDemandHint(boolean showDemandHint) {
        this.showDemandHint = showDemandHint;
    }

    @Override
    protected View bindView(View convertView, int position) {
        if (convertView == null) {
            // Inflates without a parent; recycled rows are rebound below whenever the list is
            // non-empty.
            convertView = inflater.inflate(R.layout.item_community, null);
        }

        ImageView img = (ImageView) ViewHolderUtils.findCachedView(convertView,
                R.id.imgCommunity);
        TextView title = (TextView) ViewHolderUtils.findCachedView(convertView,
                R.id.tvCommName);
        TextView address = (TextView) ViewHolderUtils.findCachedView(
                convertView, R.id.tvCommInfoAddress);
        TextView buildTime = (TextView) ViewHolderUtils.findCachedView(
                convertView, R.id.tvCommInfoAge);
        TextView avgPrice = (TextView) ViewHolderUtils.findCachedView(
                convertView, R.id.tvCommPrice);
        TextView avgRatio = (TextView) ViewHolderUtils.findCachedView(
                convertView, R.id.tvCommRatio);
        TextView type = (TextView) ViewHolderUtils.findCachedView(convertView,
                R.id.tvCommInfoType);
        TextView tv_sell = (TextView) ViewHolderUtils.findCachedView(
                convertView, R.id.tv_comm_sell_info);
        TextView tv_rent = (TextView) ViewHolderUtils.findCachedView(
                convertView, R.id.tv_comm_rent_info);
        ImageView img_dot_1 = (ImageView) ViewHolderUtils.findCachedView(
                convertView, R.id.img_dot_1);
        ImageView img_dot_2 = (ImageView) ViewHolderUtils.findCachedView(
                convertView, R.id.img_dot_2);

        TextView schoolType = (TextView) ViewHolderUtils.findCachedView(convertView,
                R.id.tvSchoolType);
        TextView schoolName = (TextView) ViewHolderUtils.findCachedView(convertView,
                R.id.tvSchoolName);
        LinearLayout llSchool = (LinearLayout) ViewHolderUtils.findCachedView(convertView,
                R.id.llCommSchool);
        TextView demandHint = (TextView) ViewHolderUtils.findCachedView(convertView,
                R.id.tvCommDemand);

        // Only emptiness is checked, so position must be within items.
        if (items != null && items.size() > 0) {// 如果list大于0

            CommunityListItem item = items.get(position);
            ImagePreset.COMMUNITY.displayImage(img, item.getImgurl());
            // The row title shows the item's address field, and the area name goes into the
            // address view.
            title.setText(item.getAddress());
            if (!AppUtils.isEmptyOrNull(item.getSqname())) {

                address.setText(item.getSqname().toString());

            } else {

                address.setText("");

            }

            if (!AppUtils.isEmptyOrNull(item.getStartData())) {

                // The formatted year is followed by 建成; an empty start date leaves the view blank,
                // which the dot logic below relies on.
                buildTime.setText(FormatUtils.formatYear(item.getStartData()) + "建成");

            } else {
                buildTime.setText("");
            }

            if (!AppUtils.isEmptyOrNull(item.getCommunitytype())) {
                String mType = item.getCommunitytype();
                // Comma-separated types are shown with slashes, e.g. "A,B" becomes "A/B".
                if (mType.contains(",")) {
                    mType = mType.replace(",", "/");
                }

                type.setText(mType);
            } else {

                type.setText("");
            }
            // 小区均价
            if (AppUtils.isEmptyOrNull(item.getPrice())
                    || "0".equals(AppUtils.removeDecimalPart(item.getPrice()))) {
                // Shown when the price is empty or AppUtils.removeDecimalPart returns "0" for it;
                // otherwise that same value is shown with 元/㎡.
                avgPrice.setText("暂无均价");
            } else {
                avgPrice.setText(AppUtils.removeDecimalPart(item.getPrice()) + "元/㎡");
            }

            // 在售在租

            // 在售
            if (item.getSalecount() > 0) {
                tv_sell.setText("在售" + item.getSalecount() + "套");
            } else {
                // Zero and negative sale counts both show 在售0套; rent counts below follow the same
                // rule.
                tv_sell.setText("在售0套");
            }

            // 在租
            if (item.getRentcount() > 0) {
                tv_rent.setText("在租" + item.getRentcount() + "套");
            } else {
                tv_rent.setText("在租0套");
            }

            if (showDemandHint) {
                // An unparseable value is logged and leaves the count at 0, and a negative one is
                // clamped, so "abc" or "-3" both show 有0套房源符合您的需求.
                int demandCount = 0;
                if (!TextUtils.isEmpty(item.getIntelligent_salecount())) {
                    try {
                        demandCount = Integer.parseInt(item.getIntelligent_salecount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (demandCount < 0) {
                    demandCount = 0;
                }
                demandHint.setVisibility(View.VISIBLE);
                demandHint.setText("有" + demandCount + "套房源符合您的需求");
                // The listener is replaced on every bind so it always targets this row's item.
                demandHint.setOnClickListener(new CommunityDemandClickListener(this, item));
            } else {
                demandHint.setVisibility(View.GONE);
            }

            // Dots follow the texts just written: with no area, dot 1 is hidden and dot 2 shows
            // only if there is a build year; with an area, dot 1 shows only if there is a build
            // year and dot 2 only if there is a type.
            if (AppUtils.isEmptyOrNull(address.getText().toString())) {
                if (AppUtils.isEmptyOrNull(buildTime.getText().toString())) {

                    img_dot_2.setVisibility(View.GONE);
                } else {
                    img_dot_2.setVisibility(View.VISIBLE);

                }

                img_dot_1.setVisibility(View.GONE);
            } else {

                if (AppUtils.isEmptyOrNull(buildTime.getText().toString())) {
                    img_dot_1.setVisibility(View.GONE);
                    if (AppUtils.isEmptyOrNull(type.getText().toString())) {
                        img_dot_2.setVisibility(View.GONE);
                    } else {
                        img_dot_2.setVisibility(View.VISIBLE);
                    }
                } else {
                    img_dot_1.setVisibility(View.VISIBLE);
                    if (AppUtils.isEmptyOrNull(type.getText().toString())) {
                        img_dot_2.setVisibility(View.GONE);
                    } else {
                        img_dot_2.setVisibility(View.VISIBLE);
                    }
                }

            }

            avgRatio.setVisibility(View.GONE);// 不显示占比

            // 判断小区标题颜色
            executor.execute(new CommunityInfoLoader(this, item, title, address, buildTime, type, tv_sell, tv_rent));
        }

        return convertView;
    }


    /**
     * Colour 0 selects the default palette, normal_black for the title and short_line for the
     * other five; any other value is applied to all six, so a literal colour of 0 cannot be set
     * here. It changes views, so it must run on the UI thread, as ReadStateUpdater does via
     * runOnUiThread.
     */
    final void setTextColors(TextView title, TextView address, TextView time, TextView type
            , TextView sale, TextView rent, int color) {
        if (color == 0) {
            title.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
            address.setTextColor(ResourceUtils.getColor(context, R.color.short_line));
            time.setTextColor(ResourceUtils.getColor(context, R.color.short_line));
            type.setTextColor(ResourceUtils.getColor(context, R.color.short_line));
            sale.setTextColor(ResourceUtils.getColor(context, R.color.short_line));
            rent.setTextColor(ResourceUtils.getColor(context, R.color.short_line));
        } else {
            title.setTextColor(color);
            address.setTextColor(color);
            time.setTextColor(color);
            type.setTextColor(color);
            sale.setTextColor(color);
            rent.setTextColor(color);
        }
    }
}
