/*
 * Binds house items, sale or rental, into list rows and wires each row's controls to small click
 * listener classes that reach back into this adapter's package-visible fields. houseType selects
 * the branch: a value equal to BrowsingHistoryActivity.TYPE_SALE gets sale price, unit price,
 * remark and VR icon, and any other value is laid out as a rental. Selection lives in two places
 * that must move together: checkStates maps row positions to checkbox state for display, while
 * selectedHouses holds the chosen items that getSelectedIds turns into an id string. editMode
 * shows checkboxes and turns swiping off; deleteMode hides remarks and relabels the follow button.
 */
package com.valmevan.app.adapter.personal;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.model.history.HouseListData;
import com.valmevan.app.ui.personalcenter.BrowsingHistoryActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.SwipeLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 房源列表的数据适配器
 */
public class SecondRentalAdapter extends ListBaseAdapter<HouseListData.HouseItem> {

    /**
     * Read only in bindView; setDeleteMode does not refresh the list, so a change shows once rows
     * are bound again.
     */
    private boolean deleteMode = false;                         //删除模式标记：默认关闭
    /**
     * The row click listeners call this without a null check, so setListener must run before any
     * row control is tapped.
     */
    CommunityActionListener listener;
    private boolean editMode = false;
    private int[] iconIds = new int[]{R.mipmap.not_limit_purchase, R.mipmap.near_subway
            , R.mipmap.full_years, R.mipmap.key_exist};
    //用来控制CheckBox的选中状况
    public HashMap<Integer, Boolean> checkStates = new HashMap<>();
    //已选中的房源
    public ArrayList<HouseListData.HouseItem> selectedHouses = new ArrayList<>();

    /**
     * Compared with BrowsingHistoryActivity.TYPE_SALE in bindView and in the row listeners; every
     * other value is treated as rental, and HouseConsultClickListener passes it on as a string.
     */
    public int houseType;

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public void setListener(CommunityActionListener listener) {
        this.listener = listener;
    }

    /**
     * Leaving edit mode drops selectedHouses and unticks every checkbox, so no stale ticks remain
     * if edit mode is turned on again.
     */
    public void setEditMode(boolean editMode) {
        if (!editMode)
            clearSelection();
        this.editMode = editMode;
        this.notifyDataSetChanged();
    }

    public SecondRentalAdapter(Context context, ArrayList<HouseListData.HouseItem> items) {
        super(context, items);
        // Seeds checkStates with false for every initial position; with a null or empty list the
        // map stays empty, and positions without an entry read as unticked.
        setAllChecked(false);
    }

    /**
     * 设置是否删除
     */
    public void setDeleteMode(boolean isDelete) {
        this.deleteMode = isDelete;
    }

    @Override
    protected View bindView(View convertView, int position) {

        // Recycled rows come back with the previous item's view state, so each state set below
        // must be set on every branch or it carries over.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.layout_adapter_secondrental, null);

        SwipeLayout mSwipeLayout = (SwipeLayout) ViewHolderUtils.findCachedView(convertView, R.id.mSwipeLayout);    //左滑管理器

        CheckBox chk_delete = (CheckBox) ViewHolderUtils.findCachedView(convertView, R.id.mCheckDelete);       //编辑删除CheckBox可视控制：可用
        LinearLayout layoutContent = (LinearLayout) ViewHolderUtils.findCachedView(convertView, R.id.mLayoutContent);

        ImageView headImg = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.mImgHouse);             //房源图片
        ImageView soldImg = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.mImgConcluded);         //房源状态
        TextView title = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mTxtHouseName);            //房源单元
        TextView houseType = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mTxtHouseTypeAcreageOrientation);  //可视控制
        TextView price = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mTxtPrice);                //房源价格
        TextView comAndBullname = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mTxtCommunityBussines);     //房源小区
        TextView unitPrice = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mTxtSinglePrice);               //房源单价
        LinearLayout contentLayout = (LinearLayout) ViewHolderUtils.findCachedView(convertView, R.id.mLayoutLable);          //房源标签区域
        TextView editRemark = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mTextMark);            //房源备注
        TextView concern = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_cancel_care);         //房源关注

        //删除模式下隐藏备注，按钮显示为删除
        if (concern.getTag() == null)
            concern.setTag(concern.getText());
        // The button's first text was kept in its tag on the first bind, so leaving delete mode
        // restores it after the text was replaced by "删除".
        if (deleteMode) {
            editRemark.setVisibility(View.GONE);
            concern.setText("删除");
        } else {
            editRemark.setVisibility(View.VISIBLE);
            concern.setText((CharSequence) concern.getTag());
        }

        // With no items, only the mode-dependent parts above are applied and the row is returned
        // as is.
        if (items == null)
            return convertView;
        final HouseListData.HouseItem house = items.get(position);

        // In edit mode the checkbox shows and SwipeLayout sliding is switched off; outside it the
        // checkbox hides and sliding returns.
        if (this.editMode) {
            chk_delete.setVisibility(View.VISIBLE);
            mSwipeLayout.setSlide(false);
        } else {
            chk_delete.setVisibility(View.GONE);
            mSwipeLayout.setSlide(true);
        }

        // The check state is looked up by position, not by house; a position without an entry in
        // checkStates (rows set after construction) counts as unticked.
        chk_delete.setChecked(Boolean.TRUE.equals(checkStates.get(position)));

        ImagePreset.INSTANCE.displayImage(headImg, house.getImgurl());                           //房源图片
        title.setText(house.getHousetitle());
        comAndBullname.setText(Html.fromHtml(house.getCommunityBussines()));

        //租与售信息源不同
        if (this.houseType == BrowsingHistoryActivity.TYPE_SALE) {
            // Sale rows use the sale text variant, a total price suffixed with 万, and a unit price
            // passed through AppUtils.removeDecimalPart and suffixed with 元/㎡.
            houseType.setText(Html.fromHtml(house.getHouseTypeAcreageOrientation()));   //可视控制
            price.setText(AppUtils.stripTrailingZeros(String.valueOf(house.getPrice())) + "万");                                      //租无此信息
            unitPrice.setText(AppUtils.removeDecimalPart(house.getUnitprice()) + "元/㎡");
            // An empty remark shows the centred "添加备注" prompt; an existing remark is shown
            // left-aligned and vertically centred.
            if (TextUtils.isEmpty(house.getRemark())) {
                editRemark.setText("添加备注");                                                   //租无此信息
                editRemark.setGravity(Gravity.CENTER);
            } else {
                Log.d("wh", house.getRemark());
                editRemark.setText(house.getRemark());                                                   //租无此信息
                editRemark.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            ImageView shopCardImg = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.iv_house_3d_houselist_item);//VR看房图标
            // 判断是否在售状态，是否开通vr看房状态，图片是否存在3durl
            if (house.getInfostateInt() == 0
                    && house.getFlag3d() != null && house.getFlag3d().equals("1")
                    && !TextUtils.isEmpty(house.getImg3durl())) {
                // The VR icon needs all three conditions: getInfostateInt() of 0, flag3d equal to
                // "1" (null counts as off), and a non-empty img3durl; otherwise it is hidden.
                shopCardImg.setVisibility(View.VISIBLE);
            } else {
                shopCardImg.setVisibility(View.GONE);
            }

        } else {
            houseType.setText(Html.fromHtml(house.getHouseTypeAcreageOrientation2()));        //可视控制
            //单位：万/月 或 元/月
            if (house.getPrice() >= 10000) {
                price.setText(AppUtils.stripTrailingZeros(String.valueOf(BigDecimal.valueOf(house.getPrice()).divide(BigDecimal.valueOf(10000))
                        .setScale(2, RoundingMode.HALF_UP).doubleValue())) + "万/月");
            } else {
                price.setText(AppUtils.stripTrailingZeros(String.valueOf(house.getPrice())) + "元/月");
            }

            // In rental rows the unit-price view is reused as a chip for rentmodename. It is
            // hidden when that value is empty and given a background and padding of 2 by 1 dp.
            if (TextUtils.isEmpty(house.getRentmodename())) {
                unitPrice.setText("");
                unitPrice.setVisibility(View.GONE);
            } else {
                unitPrice.setVisibility(View.VISIBLE);
                unitPrice.setText(house.getRentmodename());      //可视控制（租有此信息 ）
            }
            unitPrice.setBackground(ResourceUtils.getDrawable(context, R.drawable.bg_tab_house_unselect_shape));
            unitPrice.setPadding(AppUtils.dipToPx(context, 2)
                    , AppUtils.dipToPx(context, 1)
                    , AppUtils.dipToPx(context, 2)
                    , AppUtils.dipToPx(context, 1));
            // Rentals have no remark, so the field is hidden even outside delete mode.
            editRemark.setVisibility(View.GONE);
        }

        //携带标签
        if (house.getTagwall() != null && house.getTagwall().size() > 0) {
            // Rows with a non-empty tagwall get a freshly built tag strip; rows without one keep
            // the strip's space but hide it.
            contentLayout.setVisibility(View.VISIBLE);
            LinearLayout tabLayout = (LinearLayout) ViewHolderUtils.findCachedView(convertView, R.id.ll_item_tablayout);
            List<String> tabInfo = house.getTagwall();

            // A recycled row still holds the previous item's tags, so they are removed before new
            // ones are added.
            if (tabLayout.getChildCount() > 0) {
                tabLayout.removeAllViews();
            }

            //遍历标签并显示，最多4个
            for (int i = 0; i < tabInfo.size(); i++) {
                // Only indices 0 to 3 are drawn, because the loop breaks at index 4; a house with
                // 6 tags shows 4.
                if (i != 4) {
                    TextView txt_tab = new TextView(context);
                    txt_tab.setPadding(AppUtils.dipToPx(context, 4)
                            , AppUtils.dipToPx(context, 2)
                            , AppUtils.dipToPx(context, 4)
                            , AppUtils.dipToPx(context, 2));
                    txt_tab.setGravity(Gravity.CENTER);
                    txt_tab.setSingleLine();
                    txt_tab.setMaxLines(1);
                    txt_tab.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    txt_tab.setText(tabInfo.get(i));
                    txt_tab.setTextSize(12);
                    txt_tab.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
                    txt_tab.setBackgroundColor(ResourceUtils.getColor(context, R.color.bg_house_tab));
                    tabLayout.addView(txt_tab);

                    if (i != 0) {
                        // addView has given the TextView LinearLayout.LayoutParams, so the cast
                        // holds; each tag after the first gets a 4 dp left gap.
                        LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) txt_tab.getLayoutParams();
                        tabParams.leftMargin = AppUtils.dipToPx(context, 4);
                        txt_tab.setLayoutParams(tabParams);
                    }
                } else {
                    break;
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the strip's space in the row layout.
            contentLayout.setVisibility(View.INVISIBLE);
        }

        // The state read here is also handed to HouseItemClickListener, which uses it to block
        // sharing.
        String value = house.getInfostate();

        //设置房屋状态
        if ("已成交".equals(value)) {
            // Closed deals show the sold badge with code 1, and delisted houses show the stop
            // badge with code 2. applyStateColors dims only code 2, so closed and other rows keep
            // normal colours.
            soldImg.setVisibility(View.VISIBLE);
            soldImg.setImageResource(R.mipmap.house_state_sell);
            //房源状态,设置颜色;
            applyStateColors(1, headImg, soldImg, title, houseType, price, comAndBullname, unitPrice, contentLayout);

        } else if ("已下架".equals(value)) {
            soldImg.setVisibility(View.VISIBLE);
            soldImg.setImageResource(R.mipmap.house_state_stop_shell);
            applyStateColors(2, headImg, soldImg, title, houseType, price, comAndBullname, unitPrice, contentLayout);
        } else {
            soldImg.setVisibility(View.GONE);
            //房源状态,恢复颜色;
            applyStateColors(0, headImg, soldImg, title, houseType, price, comAndBullname, unitPrice, contentLayout);
        }

        /**
         * 单个房源选择
         */
         chk_delete.setOnClickListener(new CheckBoxClickListener(this, chk_delete, house, position));

        //关联跳转
        layoutContent.setOnClickListener(new HouseItemClickListener(this, house, value));

        /**
         * 房源备注
         */
        editRemark.setOnClickListener(new HouseRemarkClickListener(this, house));

        /**
         * 取消关注
         */
        concern.setOnClickListener(new HouseConsultClickListener(this, house));

        return convertView;
    }


    /**
     * Code 2 lowers image and tag alpha to 0.6 and switches the texts to the stop-sell greys and
     * red. Any other code restores full alpha and normal colours, which a recycled row needs after
     * showing a delisted house.
     */
    private void applyStateColors(int state, ImageView headImg, ImageView soldImg, TextView title, TextView houseType,
                                  TextView price, TextView comAndBullname, TextView unitPrice, LinearLayout contentLayout) {
        if (state == 2) {
            // 已下架
            headImg.setAlpha(0.6f);
            soldImg.setAlpha(0.6f);
            title.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey1));
            houseType.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
            price.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_red));
            comAndBullname.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
            unitPrice.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
            contentLayout.setAlpha(0.6f);
        } else {
            headImg.setAlpha(1f);
            soldImg.setAlpha(1f);
            title.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
            houseType.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
            price.setTextColor(ContextCompat.getColor(context, R.color.normal_red));
            comAndBullname.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
            unitPrice.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
            contentLayout.setAlpha(1f);
        }
    }


    /**
     * 全选按钮的点击监听方法
     * 修改集合中的数据
     *
     * @param isChecked 区别全选与全不选
     */
    public void setAllChecked(boolean isChecked) {
        //判断当list集合不为空
        if (items != null && items.size() > 0) {
            //清空集合中原有的数据
            checkStates.clear();
            //将集合中的所有position对应的checkBox的状态修改为isChecked
            for (int i = 0; i < items.size(); i++) {
                checkStates.put(i, isChecked);
            }
        }

        // The list refreshes even when items is empty, and in that case checkStates keeps whatever
        // it held.
        notifyDataSetChanged();
    }

    /**
     * 设置全选状态
     *
     * @param isSelect true:全选状态
     */
    public void setAllSelected(boolean isSelect) {
        // checkStates and selectedHouses are reset together so the ticks shown match the ids
        // getSelectedIds returns; selecting all copies every current item into selectedHouses.
        if (isSelect) {
            this.setAllChecked(isSelect);
            selectedHouses.clear();
            selectedHouses.addAll(items);
        } else {
            this.setAllChecked(isSelect);
            selectedHouses.clear();
        }
        this.notifyDataSetChanged();
    }

    /**
     * 获取选择的房源的Id
     *
     * @return ids
     */
    public String getSelectedIds() {
        // Joins the selected ids with commas in selection order: items 12 then 34 give "12,34",
        // and no selection gives an empty string.
        StringBuilder ids = new StringBuilder();
        Log.d("wh", "数据集合长度==" + selectedHouses.size());
        for (int i = 0; i < selectedHouses.size(); i++) {
            HouseListData.HouseItem item = selectedHouses.get(i);
            if (i == 0) {
                ids.append(item.getHousesid());
            } else {
                ids.append("," + item.getHousesid());
            }
        }
        Log.d("wh", "ID数据==" + ids.toString());
        return ids.toString();
    }

    /**
     * 清空数据
     */
    public void clearSelection() {
        // Both collections are emptied first, then setAllSelected(false) refills checkStates with
        // false for each current position and refreshes the list.
        selectedHouses.clear();
        checkStates.clear();
        this.setAllSelected(false);
    }

}
