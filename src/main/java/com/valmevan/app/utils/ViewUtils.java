/*
 * Static helpers that act on views passed in by the caller. They set a top compound drawable, tie
 * a checkbox to a section's visibility, collect every descendant view, fill a layout with tag
 * TextViews, remove a list header or global-layout listener, and give a TextView a large bold
 * leading part with smaller text after it.
 */
package com.valmevan.app.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * View相关的方法
 */
public class ViewUtils {

    /**
     * Throws on any instantiation, reflective ones included.
     */
    private ViewUtils() {
        throw new IllegalStateException("不能初始化");
    }

    /**
     * 设置上方图标
     */
    public static void setTopDrawable(Context context, TextView textView, int resourceId, boolean enabled) {
        textView.setEnabled(enabled);
        Drawable dead = context.getResources().getDrawable(resourceId);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its minimum size first; without them the drawable would not show.
        dead.setBounds(0, 0, dead.getMinimumWidth(), dead.getMinimumHeight());
        textView.setCompoundDrawables(null, dead, null, null);
    }

    /**
     * 多选框设置点击后的更新显示UI事件
     */
    public static void setCheckedVisibility(LinearLayout noteCMLayout,
                                            CheckBox starCHCB, boolean checked) {
        starCHCB.setChecked(checked);
        // Checked shows the layout; unchecked uses GONE, so the layout also gives up its space.
        if (checked) {
            noteCMLayout.setVisibility(View.VISIBLE);
        } else {
            noteCMLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取所有的子视图control,不包括自己
     * 递归获取
     * @param view 父视图
     */
    public static List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            // Pre-order walk: each child is added before its own descendants. For example, a root
            // holding A (which holds A1) and B gives [A, A1, B]. A view that is not a ViewGroup
            // gives an empty list.
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                allChildren.add(viewChild);
                allChildren.addAll(getAllChildViews(viewChild));
            }
        }
        return allChildren;
    }

    /**
     * 填充标签视图
     * @param datas 数据集合
     */
    public static void fillTagViews(List<String> datas, ViewGroup mFlowLayout, Context context) {
        // Old tags are removed before the check, so an empty or null first entry leaves the layout
        // empty even if later entries have text.
        mFlowLayout.removeAllViews();
        // datas must hold at least one entry, because get(0) on an empty list throws.
        if(!AppUtils.isEmptyOrNull(datas.get(0))){
            for (int i = 0; i < datas.size();i++) {
                TextView textView = new TextView(context);
                textView.setPadding(AppUtils.dipToPx(context,8), AppUtils.dipToPx(context,6), AppUtils.dipToPx(context,8), AppUtils.dipToPx(context,6));
                textView.setGravity(Gravity.BOTTOM);
                textView.setText(datas.get(i));
                // setTextSize with one argument takes scaled pixels, so size 12 follows the user's
                // font scale.
                textView.setTextSize(12);
                textView.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
                textView.setBackgroundColor(ResourceUtils.getColor(context, R.color.bg_house_tab));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                mFlowLayout.addView(textView);
                // The first tag keeps a zero left margin; each later tag gets 5 dp to separate it
                // from the one before.
                if (i == 0) continue;
                // addView gave the tag its default params from mFlowLayout, so this cast holds
                // only when mFlowLayout produces LinearLayout.LayoutParams, as a LinearLayout
                // does.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.leftMargin = AppUtils.dipToPx(context, 5);
                textView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 删除listview_header
     */
    public static void removeHeaderView(View header, ListView mListView) {
        if (header != null && mListView != null)
            mListView.removeHeaderView(header);
    }

    /**
     * removeGlobalOnLayoutListener
     */
    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener onGlobalListener) {
        // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older releases only have
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalListener);
        else
            view.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalListener);
    }

    /**
     * 展示TextView(前面大字体加粗，后面小字体)
     */
    public static void boldLeadingText(TextView textView,int leadingNum) {
        // leadingNum must lie between 0 and the text length, or setSpan throws. For example, "12
        // months" with 2 makes "12" 16 dp and bold and " months" 13 dp.
        Spannable ssb = new SpannableStringBuilder(textView.getText().toString());
        // The instance is not kept; only its construction happens before the static dp2px calls.
        new DensityUtil(textView.getContext());
        AbsoluteSizeSpan leadingSizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(16.0F));
        AbsoluteSizeSpan restSizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(13.0F));
        // INCLUSIVE_INCLUSIVE lets text inserted at either edge of a size span take that size. The
        // bold span is exclusive, so text inserted at its edges is not bold.
        ssb.setSpan(leadingSizeSpan, 0, leadingNum, (Spannable.SPAN_INCLUSIVE_INCLUSIVE));
        ssb.setSpan(restSizeSpan, leadingNum,textView.getText().toString().length(), (Spannable.SPAN_INCLUSIVE_INCLUSIVE));
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, leadingNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }

}
