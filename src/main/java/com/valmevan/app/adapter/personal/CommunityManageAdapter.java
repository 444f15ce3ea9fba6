/*
 * Binds community rows for a management list and tracks multi-select in edit mode. It mirrors
 * CommunityAdapter, except that the region name view is hidden rather than filled. Each bind wires
 * a checkbox handler that updates the public checkStates and selectedList, a content handler that
 * opens details, and a follow-button handler that calls the CommunityActionListener. checkStates,
 * keyed by position, decides what the checkbox shows on rebind. selectedList supplies the ids that
 * getSelectedIds joins. setAllSelected, clearSelection and setEditMode(false) reset or fill both.
 * A listener must be set before follow or checkbox taps, since those handlers call it without
 * checking.
 */
package com.valmevan.app.adapter.personal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.push.payload.CommunityFavorites.CommunityBean;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.SwipeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommunityManageAdapter extends ListBaseAdapter<CommunityBean> {

    /**
     * Read on every bind: true shows the checkbox and turns swiping off on each row.
     */
    private boolean editMode = false;

    /**
     * Keyed by row position; an absent key is shown as unchecked.
     */
    public HashMap<Integer, Boolean> checkStates = new HashMap<>();
    /**
     * Selected beans in the order they were ticked; the source of getSelectedIds.
     */
    public ArrayList<CommunityBean> selectedList = new ArrayList<>();

    /**
     * When true, the follow button reads as delete; the tap still reaches onCareAction.
     */
    private boolean showDelete = false;

    public void setShowDelete(boolean status){
        this.showDelete = status;
    }

    /**
     * Leaving edit mode empties both selectedList and checkStates. The refresh
     * hides or shows the checkboxes on every visible row.
     */
    public void setEditMode(boolean show){
        if(!show){
            selectedList.clear();
            checkStates.clear();
        }
        this.editMode = show;
        notifyDataSetChanged();
    }


    /**
     * Left package-visible so the row click handlers can reach it.
     */
    CommunityActionListener listener;

    public void setListener(CommunityActionListener listener) {
        this.listener = listener;
    }


    public CommunityManageAdapter(Context context, List<CommunityBean> mData) {
        super(context, mData);
    }

    @Override
    protected View bindView(View view, int position) {
        // The row is only inflated when no recycled view is handed in; every field is then
        // rewritten so that a reused row shows nothing from its old item.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_adapter_community, null);
        }
        SwipeLayout mSwipeLayout = (SwipeLayout) ViewHolderUtils.findCachedView(view, R.id.mSwipeLayout);
        CheckBox mCheckBoxDel = (CheckBox) ViewHolderUtils.findCachedView(view, R.id.mCheckBoxDel);
        RelativeLayout mLayoutContent = (RelativeLayout) ViewHolderUtils.findCachedView(view, R.id.mLayoutContent);

        ImageView mImgCommunity = (ImageView) ViewHolderUtils.findCachedView(view, R.id.mImgCommunity);
        TextView mTxtCommunityName = (TextView) ViewHolderUtils.findCachedView(view, R.id.mTxtCommunityName);
        TextView mTxtDescribe = (TextView) ViewHolderUtils.findCachedView(view, R.id.mTxtDescribe);
        TextView tv_qy_name = (TextView) ViewHolderUtils.findCachedView(view, R.id.mTxtQyName);
        TextView tv_comm_sell_rent_count = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_comm_sell_rent_count);
        TextView mTxtPrice = (TextView) ViewHolderUtils.findCachedView(view, R.id.mTxtPrice);
        TextView mTxtCommRatio = (TextView) ViewHolderUtils.findCachedView(view, R.id.mTxtCommRatio);
        LinearLayout mLayoutHaveSchool = (LinearLayout) ViewHolderUtils.findCachedView(view, R.id.mLayoutHaveSchool);
        TextView tv_cancel_care = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_cancel_care);


        mLayoutHaveSchool.setVisibility(View.GONE);
        // Applies to all rows alike, since the flag belongs to the adapter.
        if(showDelete){
            tv_cancel_care.setText("删除");
        }

        if (items != null) {
            // The handlers bound below take this bean and position on each bind, replacing
            // whatever a recycled row carried.
            CommunityBean item = items.get(position);

            //小区图片
            ImagePreset.COMMUNITY.displayImage(mImgCommunity, items.get(position).getImgurl());
            //SWipeLayout设置
            if(editMode){
                // Swiping is disabled while the checkboxes are visible, so gestures go to
                // selection and not to the swipe actions.
                mSwipeLayout.setSlide(false);
                mCheckBoxDel.setVisibility(View.VISIBLE);
            }else {
                mCheckBoxDel.setVisibility(View.GONE);
                mSwipeLayout.setSlide(true);
            }

            //勾选列表回显
            if (checkStates.get(position) != null) {
                // Always written, true or false, because recycled checkboxes would otherwise keep
                // a stale tick.
                mCheckBoxDel.setChecked(checkStates.get(position));
            } else {
                mCheckBoxDel.setChecked(false);
            }

            //设置小区名
            mTxtCommunityName.setText(item.getAddress());//地址做小区名用
            //设置描述文案
            mTxtDescribe.setText(item.getDescribe().replaceAll(",","/"));
            //隐藏所属区域名称
            tv_qy_name.setVisibility(View.GONE);
            //在售在租
            tv_comm_sell_rent_count.setText("在售" + item.getSalecount() + "套 • " + "在租" + item.getRentcount() + "套");
            // Null, empty, or a value that reduces to "0" or "0.0" gives the no-average-price
            // text. Otherwise the price shows per square metre, for example 12000 gives
            // "12000元/㎡". Above, the description has commas swapped for slashes, and the counts
            // read like "在售3套 • 在租1套" for 3 and 1.
            if (!AppUtils.isEmptyOrNull(items.get(position).getPrice())) {
                String price = AppUtils.removeDecimalPart(item.getPrice());
                if (price.equals("0") || price.equals("0.0")) {
                    mTxtPrice.setText("暂无均价");
                } else {
                    mTxtPrice.setText(price + "元/㎡");
                }

            } else {
                mTxtPrice.setText("暂无均价");
            }


            // Hidden on every bind, which leaves setPriceChange without a caller here.
            mTxtCommRatio.setVisibility(View.GONE);

            //删除监听
            mCheckBoxDel.setOnClickListener(new CommunityManageCheckListener(this, mCheckBoxDel, item, position));

            //  item跳转详情监听
            mLayoutContent.setOnClickListener(new CommunityManageDetailListener(this, position));

            //取消关注监听
            tv_cancel_care.setOnClickListener(new CommunityManageCareListener(this, item));
        }

        return view;
    }
    /**
     * 动态设置涨跌幅样式
     *
     * @param ratio   涨跌幅
     * @param context 上下文
     * @param colorId 颜色id
     * @param view    视图
     */
    private void setPriceChange(float ratio, Context context, int imgID, int colorId, TextView view) {
        //持平
        if (imgID == 0) {
            // imgID 0 is the flat case: plain text, icon removed, no padding.
            view.setText("持平");
            view.setCompoundDrawablePadding(0);
            view.setCompoundDrawables(null, null, null, null);
            view.setTextColor(ContextCompat.getColor(context, colorId));
        } else {
            // The bounds are set before attaching because setCompoundDrawables uses the drawable's
            // existing bounds.
            Drawable drawable = ContextCompat.getDrawable(context, imgID);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(drawable, null, null, null);
            view.setCompoundDrawablePadding(AppUtils.dipToPx(context, 4));
            view.setTextColor(ContextCompat.getColor(context, colorId));
            view.setText(AppUtils.formatPercent(ratio));
        }
    }

    /**
     * 选择全部
     */
    public void checkAll(boolean ischeck) {
        // A null or empty items list returns without touching checkStates. Otherwise the map is
        // rebuilt with one entry per position.
        if (items != null && items.size() > 0) {
            // Clearing first drops entries for positions that no longer exist after the list
            // shrinks.
            checkStates.clear();
            for (int i = 0; i < items.size(); i++) {
                checkStates.put(i, ischeck);
            }
        }
    }

    /**
     * 设置全选或反选
     *
     * @param isCheck true=全选，false=全部不选
     */
    public void setAllSelected(boolean isCheck) {
        // Keeps checkStates and selectedList in step. With 3 items, true marks positions 0 to 2
        // and copies all 3 beans; false marks them false and empties the list.
        if (isCheck) {
            checkAll(isCheck);
            selectedList.clear();
            selectedList.addAll(items);
        } else {
            checkAll(isCheck);
            selectedList.clear();
        }
        //最后统一刷新一次即可
        notifyDataSetChanged();
    }
    /**
     * 获取选中的ids
     */
    public String getSelectedIds() {
        // Comma-joins the community ids in selection order with no leading comma. Ids 7, 8 and 9
        // give "7,8,9"; no selection gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        Log.d("wh", "数据集合长度==" + selectedList.size());
        for (int i = 0; i < selectedList.size(); i++) {
            CommunityBean item = selectedList.get(i);
            if (i == 0) { //防止第一个添加","
                stringBuilder.append(item.getCommunityid());
            } else {
                stringBuilder.append("," + item.getCommunityid());
            }
        }
        Log.d("wh", "ID数据==" + stringBuilder.toString());

        return stringBuilder.toString();
    }
    /**
     * 取消选择
     */
    public void clearSelection() {
        // The final setAllSelected(false) marks each current position unchecked and redraws.
        selectedList.clear();
        checkStates.clear();
        setAllSelected(false);
    }
}
