/*
 * Fills rental-listing rows from RentHouse entries. bindView inflates a row when none is recycled,
 * and bindItem sets the image, title, room layout, area, orientation, rent, community, area name
 * and rent mode, then rebuilds a row of four tag labels. The row container gets a
 * HouseClickListener holding this adapter and the house, which opens the detail screen. A
 * NullPointerException thrown during binding is replaced by a new NullPointerException with a
 * fixed message.
 */
package com.valmevan.app.adapter.message;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 房屋列表的适配器
 */
public class HouseListAdapter extends ListBaseAdapter<RentHouse> {
    /**
     * Tag backgrounds, read by index 0 to 3 in the tag loop, so the loop bound and this array
     * length must match.
     */
    private int[] tagIcons = {R.mipmap.not_limit_purchase, R.mipmap.near_subway, R.mipmap.full_years, R.mipmap.key_exist};

    public HouseListAdapter(Context context, List<RentHouse> items) {
        super(context, items);
    }

    /**
     * The JELLY_BEAN requirement follows from View.setBackground, which bindItem uses and which
     * exists from that level up.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected View bindView(View itemView, int position) {
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.item_dynamic_house_list, null);
        }
        bindItem(position, itemView);
        return itemView;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void bindItem(int position, View view) {
        try {
            //获取到bean对象
            final RentHouse houseBean = items.get(position);
            //图片
            ImageView iv_houselist_item = ViewHolderUtils.findCachedView(view, R.id.iv_houselist_item);
            // An empty or null image URL shows the local placeholder, so a recycled row never
            // keeps the previous image.
            if (!TextUtils.isEmpty(houseBean.getImgurl()))
                ImagePreset.INSTANCE.displayImage(iv_houselist_item, houseBean.getImgurl());
            else
                iv_houselist_item.setImageResource(R.mipmap.v1_no_head_pic);
            //标题
            TextView tv_title_houselist_item = ViewHolderUtils.findCachedView(view, R.id.tv_title_houselist_item);
            tv_title_houselist_item.setText(houseBean.getHousetitle());
            //户型
            TextView tv_housetype_houselist = ViewHolderUtils.findCachedView(view, R.id.tv_housetype_houselist);
            // The room layout is built from three name fields with 室, 厅 and 卫 between them.
            String type = houseBean.getBedRoomName() + "室" + houseBean.getLivingRoomName()
                    + "厅" + houseBean.getToiletName() + "卫";
            tv_housetype_houselist.setText(type);
            //面积
            TextView tv_area_houselist = ViewHolderUtils.findCachedView(view, R.id.tv_area_houselist);
            // The cast to int drops the fraction, so 89.7 shows as "89㎡".
            tv_area_houselist.setText((int) houseBean.getArea() + "㎡");
            //朝向
            TextView tv_orientation_houselist = ViewHolderUtils.findCachedView(view, R.id.tv_orientation_houselist);
            if (!TextUtils.isEmpty(houseBean.getHeading()))
                tv_orientation_houselist.setText(houseBean.getHeading());
            else
                tv_orientation_houselist.setText("");
            //租金
            TextView tv_totalprice_houselist_item = ViewHolderUtils.findCachedView(view, R.id.tv_totalprice_houselist_item);
            // Rents of 10000 or more are divided by 10000, formatted to at most one decimal with
            // "#.#", and read back as a double before the 万/月 suffix. Because of that round trip,
            // a result formatted as "2" shows as "2.0万/月". Lower rents are cast to int and shown
            // with 元/月.
            if (houseBean.getPrice() >= 10000) {
                DecimalFormat df = new DecimalFormat("#.#");//保留一位小数
                tv_totalprice_houselist_item.setText(Double.parseDouble(df.format(houseBean.getPrice() / 10000)) + "万/月");
            } else {
                tv_totalprice_houselist_item.setText((int) houseBean.getPrice() + "元/月");
            }
            //小区
            TextView tv_community_houselist = ViewHolderUtils.findCachedView(view, R.id.tv_community_houselist);
            tv_community_houselist.setText(houseBean.getCommunityname());
            //板块
            TextView tv_businessarea_houselist = ViewHolderUtils.findCachedView(view, R.id.tv_businessarea_houselist);
            tv_businessarea_houselist.setText(houseBean.getSqname());
            //是否合租
            TextView tv_unitprice_dynamichouse = ViewHolderUtils.findCachedView(view, R.id.tv_unitprice_dynamichouse);
            tv_unitprice_dynamichouse.setText(houseBean.getRentmodename());
            // The background and the dip-based padding are set again on every bind, so all rows
            // look the same whatever view they reuse.
            tv_unitprice_dynamichouse.setBackground(ResourceUtils.getDrawable(context, R.drawable.bg_tab_house_unselect_shape));
            tv_unitprice_dynamichouse.setPadding(AppUtils.dipToPx(context, 2), AppUtils.dipToPx(context, 1), AppUtils.dipToPx(context, 2), AppUtils.dipToPx(context, 1));
            //标签
            LinearLayout ll_item_tablayout = ViewHolderUtils.findCachedView(view, R.id.ll_item_tablayout);
            // Old tags are removed first; otherwise a recycled row would gain four more tags on
            // each bind.
            ll_item_tablayout.removeAllViews();
            // Exactly four tags are built. Each shows the same "不限购" text and takes its background
            // from tagIcons[i].
            for (int i = 0; i < 4; i++) {//目前数据只有4个
                TextView textView = new TextView(context);
                //字体上下左右内间距
                int horizontalPadding = AppUtils.dipToPx(context, 4);
                int verticalPadding = AppUtils.dipToPx(context, 2);
                textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                textView.setGravity(Gravity.BOTTOM);
                textView.setText("不限购");
                //字体大小
                textView.setTextSize(10);
                //字体颜色
                textView.setTextColor(ResourceUtils.getColor(context, R.color.normal_grey2));
                //背景图
                textView.setBackground(ResourceUtils.getDrawable(context, tagIcons[i]));
                ll_item_tablayout.addView(textView);

                //外边距
                if (i != 0) {
                    LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    mParams.leftMargin = AppUtils.dipToPx(context, 4);
                    textView.setLayoutParams(mParams);
                }
            }
            RelativeLayout rl_item_house_list = ViewHolderUtils.findCachedView(view, R.id.rl_item_house_list);
            // A new listener holding the current house is set on each bind, replacing the one on a
            // recycled row.
            rl_item_house_list.setOnClickListener(new HouseClickListener(this, houseBean));
        } catch (NullPointerException e) {
            // The replacement exception carries only this fixed message; the original exception is
            // not attached as its cause.
            throw new NullPointerException("获取到的字符串为空");
        }
    }
}
