/*
 * Hosts up to three drop-down filter panels under a SmartSelectHouseView tab bar and opens and
 * closes them. A caller first links the bar with setSmartView and then calls setupViews once. Each
 * type code there picks and configures a panel class, and the panels go into rootLayout at child
 * indices 1, 2 and 3, tagged 0, 1 and 2; later calls from both the bar and the panels use these
 * indices. showPanel slides a panel in when none is open, or else hands off to switchToPanel,
 * while hidePanel and hideCurrentPanel close it, uncheck the matching tab and recolor the bar. A
 * translucent overlay is shown along with any open panel and hidden with it.
 */
package com.valmevan.app.view.popview_select;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;

public class PopSelectView extends FrameLayout {

    // 下面是子view的类型
    public static final int FIRST_MULTI_SELECT = 0x2001;
    /**
     * Codes in the 0x2001–0x2019 range go to setupViews: FIRST_* codes choose the first panel,
     * SECOND_* the second and THIRD_* the third. A code passed in the wrong position matches no
     * case, so no panel is built for it.
     */
    public static final int SECOND_SINGLE_SELECT = 0x2002;
    public static final int THIRD_MORE_LAYOUT_A = 0x2003;

    public static final int FIRST_MULTI_HIDDEN_LIST = 0x2004;
    public static final int SECOND_SINGLE_CLEAR = 0x2005;
    public static final int THIRD_SINGLE_CLEAR = 0x2006;

    public static final int FIRST_SINGLE_PRICE = 0x2007;
    public static final int SECOND_SINGLE_CLEAR_ALT = 0x2008;
    public static final int THIRD_MORE_LAYOUT_B = 0x2009;

    public static final int FIRST_MULTI_ALT = 0x2010;
    public static final int SECOND_SINGLE_PLAIN = 0x2011;
    public static final int THIRD_COMMUNITY = 0x2012;
    public static final int THIRD_MORE_LAYOUT_C = 0x2013;
    public static final int THIRD_MORE_LAYOUT_D = 0x2014;
    public static final int FIRST_SINGLE_AREA_A = 0x2015;
    public static final int FIRST_SINGLE_AREA_B = 0x2016;
    public static final int SECOND_SINGLE_AREA = 0x2017;
    public static final int THIRD_SINGLE_PLAIN = 0x2018;
    public static final int FIRST_DISTRICT = 0x2019;

    public static final int FAMILY_TYPE_A = 0x1001;
    public static final int FAMILY_TYPE_B = 0x1002;
    public static final int FAMILY_TYPE_C = 0x1003;
    public static final int FAMILY_TYPE_D = 0x1004;

    /**
     * The three panels stay null until setupViews builds them. showPanel, hidePanel and
     * switchToPanel use them without null checks, so all three must exist first.
     */
    protected View firstView;
    protected View secondView;
    protected View thirdView;

    /**
     * Container from pop_select_view. The child-count checks in setupViews, showPanel and
     * isAnyPanelVisible assume it holds exactly one child of its own at index 0 before the panels
     * are added.
     */
    protected FrameLayout rootLayout;

    protected Context context;
    protected SmartSelectHouseView smartSelectHouseView;
    private TextView translucenceView;

    private boolean switching = false;

    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;


    private int houseType = 1;

    /**
     * Index last passed to showPanel. It is -1 until the first call, so hideCurrentPanel does
     * nothing but hide the keyboard before then. Hiding a panel does not reset it.
     */
    protected int currentIndex = -1;

    public PopSelectView(Context context) {
        super(context);
        initViews(context);
    }

    public PopSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PopSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Type codes recorded by setupViews. firstType also controls the price relabeling in
     * onSelectionChanged and is handed to the first panel's reset in refreshPanels.
     */
    protected int firstType, secondType, thirdType;


    /**
     * Shared by all constructors: inflates the layout into this view, finds the overlay and root
     * container, and builds the slide animations.
     */
    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.pop_select_view, this, true);
        translucenceView = (TextView) this.findViewById(R.id.view_translucence_houselist);
        rootLayout = (FrameLayout) this.findViewById(R.id.pop_select_view_root);
        // Moves from one own height above (Y -1.0) down to the resting place over 500 ms, so a
        // panel appears to drop down. hideAnimation follows the reverse path.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        showAnimation.setDuration(500);
        hideAnimation.setDuration(500);

        //半透明拦截点击
        translucenceView.setOnClickListener(view -> {

        });
    }
    /**
     * 跟SmartSelectHouseView关联的方法
     */
    public void setSmartView(SmartSelectHouseView smartSelectHouseView) {
        this.smartSelectHouseView = smartSelectHouseView;
    }


    /**
     * 按类型创建三个子view并添加到rootLayout
     */
    public void setupViews(final int firstType, int secondType, int thirdType) {
        // Records the types, passes them to the bar, then builds and inserts one panel per code.
        // The check rejects a repeated call, because three panels plus the container's own child
        // already make four.
        if (rootLayout.getChildCount() >= 4) {
            throw new RuntimeException("已经添加了三个view");
        }

        // The bar must be linked beforehand because setTypes below passes the three codes on to
        // it.
        if (smartSelectHouseView == null) {
            throw new RuntimeException("需要先关联SmartSelectHouseView");
        }
        this.firstType = firstType;

        smartSelectHouseView.setTypes(firstType, secondType, thirdType);

        // FIRST_MULTI_HIDDEN_LIST and FIRST_MULTI_ALT build the same multi-select panel as
        // FIRST_MULTI_SELECT but with its first list hidden. A code with no case leaves firstView
        // as it was.
        switch (firstType) {
            case FIRST_MULTI_SELECT:
                firstView = new PopMuiltiSelectView(context);
                break;

            case FIRST_MULTI_HIDDEN_LIST:
            case FIRST_MULTI_ALT:
                firstView = new PopMuiltiSelectView(context);
                ((PopMuiltiSelectView) firstView).setListViewFirstisVisiable(false);
                break;
            case FIRST_SINGLE_PRICE:
                firstView = new PopSingleSelectView(context);
                break;

            case FIRST_DISTRICT:
                firstView = new PopDistrictSelectView(context);
                break;

            case FIRST_SINGLE_AREA_A:
            case FIRST_SINGLE_AREA_B:
                firstView = new PopSingleSelectView(context);
                break;
        }

        // Panels start GONE, so showPanel sees every slot closed and animates the first panel that
        // is opened.
        if (null != firstView) {
            firstView.setVisibility(View.GONE);
            // Position 1 keeps index 0 for the container's own child. setLayoutParams runs only
            // after addView because the view has no layout params until it is attached.
            rootLayout.addView(firstView, 1);
            // The tag is the panel's index. PopSingleSelectView reads it to ask this view to hide
            // that panel when its overlay is tapped.
            firstView.setTag(0);
            setLayoutParams(firstView);
        }

        this.secondType = secondType;
        // Every second-panel code builds a single-select list. The CLEAR and AREA variants also
        // drop the custom range inputs.
        switch (secondType) {
            case SECOND_SINGLE_SELECT:
            case SECOND_SINGLE_PLAIN:
                secondView = new PopSingleSelectView(context);
                break;
            case SECOND_SINGLE_CLEAR:
            case SECOND_SINGLE_CLEAR_ALT:
            case SECOND_SINGLE_AREA:
                secondView = new PopSingleSelectView(context);
                ((PopSingleSelectView) secondView).hideCustomPrice();
                break;
        }

        if (null != secondView) {
            secondView.setVisibility(View.GONE);
            // Index 2 presumes firstView already sits at index 1. If no first panel was created,
            // the container has too few children for this position.
            rootLayout.addView(secondView, 2);
            secondView.setTag(1);
            setLayoutParams(secondView);
        }

        this.thirdType = thirdType;
        // The MORE_LAYOUT codes all build a PopSelectMoreView and differ only in the layout type
        // and house type they pass to it.
        switch (thirdType) {
            case THIRD_MORE_LAYOUT_A:
                thirdView = new PopSelectMoreView(context);
                ((PopSelectMoreView) thirdView).setLayoutType(12289);
                ((PopSelectMoreView) thirdView).setHouseType(2);
                break;
            case THIRD_MORE_LAYOUT_B:
                thirdView = new PopSelectMoreView(context);
                ((PopSelectMoreView) thirdView).setLayoutType(12290);
                ((PopSelectMoreView) thirdView).setHouseType(1);
                break;
            case THIRD_COMMUNITY:
                thirdView = new PopCommunityMoreView(context);
                break;
            case THIRD_SINGLE_PLAIN:
                thirdView = new PopSingleSelectView(context);
                break;
            case THIRD_MORE_LAYOUT_C:
                thirdView = new PopSelectMoreView(context);
                ((PopSelectMoreView) thirdView).setLayoutType(12290);
                ((PopSelectMoreView) thirdView).setHouseType(2);
                break;
            case THIRD_MORE_LAYOUT_D:
                thirdView = new PopSelectMoreView(context);
                ((PopSelectMoreView) thirdView).setLayoutType(12289);
                ((PopSelectMoreView) thirdView).setHouseType(1);
                break;
            case THIRD_SINGLE_CLEAR:
                thirdView = new PopSingleSelectView(context);
                ((PopSingleSelectView) thirdView).hideCustomPrice();
                break;
        }

        if (null != thirdView) {
            thirdView.setVisibility(View.GONE);
            // Index 3 completes the four-child layout that showPanel and isAnyPanelVisible
            // require.
            rootLayout.addView(thirdView, 3);
            thirdView.setTag(2);
            setLayoutParams(thirdView);
        }

    }

    /**
     * Clears the first and second single-select panels when the outer selection changes. With a
     * FIRST_SINGLE_PRICE first panel, selection 2 sets the bar's first tab to 租金 and the unit to
     * 元, and selection 1 sets 价格 and 万. A PopSelectMoreView third panel gets house type 2 or 1 to
     * match. Any other selection value only resets the panels.
     */
    public void onSelectionChanged(int selection) {

        View firstView = this.getFirstView();
        View secondView = this.getSecondView();
        View thirdView = this.getThirdView();

        if (firstView instanceof PopSingleSelectView) {
            PopSingleSelectView firstPopSingleSelectView = (PopSingleSelectView) firstView;
            firstPopSingleSelectView.resetSelection();
            // Only a price panel changes its unit; an area panel of the same class is just reset.
            if (firstType == FIRST_SINGLE_PRICE && selection == 2) {
                if (smartSelectHouseView != null) {
                    smartSelectHouseView.setCheckBoxText("租金", 0);
                }
                // 单位设为“元”
                TextView tvCompany = (TextView) firstPopSingleSelectView.findViewById(R.id.tv_company);
                tvCompany.setText("元");
            } else if (selection == 1 && firstType == FIRST_SINGLE_PRICE) {
                if (smartSelectHouseView != null) {
                    smartSelectHouseView.setCheckBoxText("价格", 0);
                }
                // 单位设为“万”
                TextView tvCompany = (TextView) firstPopSingleSelectView.findViewById(R.id.tv_company);
                tvCompany.setText("万");
            }
        }

        if (secondView instanceof PopSingleSelectView) {
            ((PopSingleSelectView) secondView).resetSelection();
        }

        if (thirdView instanceof PopSelectMoreView) {
            if (selection == 2) {
                ((PopSelectMoreView) thirdView).setHouseType(2);
            } else if (selection == 1) {
                ((PopSelectMoreView) thirdView).setHouseType(1);
            }
        }
    }


    /**
     * Ignored when the third panel is missing or is not a PopSelectMoreView.
     */
    public void setPopSelectMoreViewType(int houseType) {
        if (this.thirdView != null && this.thirdView instanceof PopSelectMoreView) {
            ((PopSelectMoreView) this.thirdView).setHouseType(houseType);
        }
    }

    /**
     * An overload taking a View that stretches the given child to fill its parent both ways. It
     * edits the existing params, so the view must already be added to a parent; otherwise
     * getLayoutParams returns null and the assignment throws.
     */
    public void setLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
    }

    /**
     * 显示pop view
     *
     * @param index 第几个view，从0开始
     */
    public void showPanel(int index) {
        // Throws before touching anything, because every branch below recolors the bar.
        if (smartSelectHouseView == null) {
            throw new RuntimeException("没有关联SmartSelectHouseView");
        }

        // Stored before the count check, so the index is kept even if the check then throws or no
        // case matches it.
        currentIndex = index;

        // Four children means setupViews has added all three panels.
        if (rootLayout.getChildCount() != 4) {
            throw new RuntimeException("添加的Vie的数目不对");
        }

        // Only GONE counts as closed. When all three slots are closed, the chosen panel slides in
        // with the overlay; otherwise the open panel is swapped without animation.
        if (rootLayout.getChildAt(1).getVisibility() == View.GONE && rootLayout.getChildAt(2).getVisibility() == View.GONE && rootLayout
                .getChildAt(3).getVisibility
                        () == View.GONE) {
            switch (index) {
                case 0:
                    firstView.startAnimation(showAnimation);
                    translucenceView.setVisibility(View.VISIBLE);
                    firstView.setVisibility(View.VISIBLE);
                    firstView.setTag(0);
                    smartSelectHouseView.refreshCheckBoxColors();
                    break;
                case 1:
                    secondView.startAnimation(showAnimation);
                    translucenceView.setVisibility(View.VISIBLE);
                    secondView.setVisibility(View.VISIBLE);
                    secondView.setTag(1);
                    smartSelectHouseView.refreshCheckBoxColors();
                    break;
                case 2:
                    thirdView.startAnimation(showAnimation);
                    translucenceView.setVisibility(View.VISIBLE);
                    thirdView.setVisibility(View.VISIBLE);
                    thirdView.setTag(2);
                    smartSelectHouseView.refreshCheckBoxColors();
                    break;
            }

        } else {
            // Example: panel 0 is open and showPanel(2) is called. switchToPanel unchecks tabs 1
            // and 0, hides the first and second panels and shows the third.
            switchToPanel(index, smartSelectHouseView);
        }

    }

    /**
     * 隐藏
     */
    public void hidePanel(int index) {
        // Does nothing when no bar is linked. context must be an Activity, because it is cast to
        // one to hide the soft keyboard.
        if (smartSelectHouseView != null) {
            AppUtils.hideSoftInput((Activity) context);

            // An index outside 0–2 hides the keyboard but leaves every panel and the overlay as
            // they are.
            switch (index) {
                case 0:
                    // 隐藏第一个
                    firstView.setVisibility(View.GONE);
                    // Unchecking the tab keeps the bar in step with the closed panel before its
                    // colors are refreshed.
                    smartSelectHouseView.setCheckedAt(false, index);
                    translucenceView.setVisibility(View.GONE);
                    smartSelectHouseView.refreshCheckBoxColors();
                    break;
                case 1:
                    // 隐藏第二个
                    smartSelectHouseView.setCheckedAt(false, index);
                    secondView.setVisibility(View.GONE);
                    translucenceView.setVisibility(View.GONE);
                    smartSelectHouseView.refreshCheckBoxColors();
                    break;
                case 2:
                    // 隐藏第三个
                    smartSelectHouseView.setCheckedAt(false, index);
                    thirdView.setVisibility(View.GONE);
                    translucenceView.setVisibility(View.GONE);
                    smartSelectHouseView.refreshCheckBoxColors();
                    break;

            }
        }

    }

    /**
     * 隐藏当前显示的弹出
     */
    public void hideCurrentPanel() {
        // Same steps as hidePanel, but for currentIndex. Since currentIndex is kept after hiding,
        // a second call repeats the hide on a panel that is already closed.
        if (smartSelectHouseView != null) {
            AppUtils.hideSoftInput((Activity) context);
            switch (currentIndex) {
                case 0:
                    // 隐藏第一个
                    firstView.setVisibility(View.GONE);
                    smartSelectHouseView.setCheckedAt(false, currentIndex);
                    translucenceView.setVisibility(View.GONE);
                    smartSelectHouseView.refreshCheckBoxColors();
                    break;
                case 1:
                    // 隐藏第二个
                    smartSelectHouseView.setCheckedAt(false, currentIndex);
                    secondView.setVisibility(View.GONE);
                    translucenceView.setVisibility(View.GONE);
                    smartSelectHouseView.refreshCheckBoxColors();
                    break;
                case 2:
                    // 隐藏第三个
                    smartSelectHouseView.setCheckedAt(false, currentIndex);
                    thirdView.setVisibility(View.GONE);
                    translucenceView.setVisibility(View.GONE);
                    smartSelectHouseView.refreshCheckBoxColors();
                    break;
            }
        }
    }

    /**
     * 显示另一个view
     */
    public void switchToPanel(int index, SmartSelectHouseView smartSelectHouseView) {
        // Only unchecks the two other tabs and leaves the chosen tab's checked state as it is. It
        // does not update currentIndex, and it ignores an index outside 0–2.
        switch (index) {
            case 0:
                smartSelectHouseView.setCheckedAt(false, 1);
                smartSelectHouseView.setCheckedAt(false, 2);

                firstView.setVisibility(View.VISIBLE);
                secondView.setVisibility(View.GONE);
                thirdView.setVisibility(View.GONE);
                translucenceView.setVisibility(View.VISIBLE);
                smartSelectHouseView.refreshCheckBoxColors();
                break;
            case 1:
                smartSelectHouseView.setCheckedAt(false, 0);
                smartSelectHouseView.setCheckedAt(false, 2);

                firstView.setVisibility(View.GONE);
                secondView.setVisibility(View.VISIBLE);
                thirdView.setVisibility(View.GONE);
                translucenceView.setVisibility(View.VISIBLE);
                smartSelectHouseView.refreshCheckBoxColors();
                break;
            case 2:
                smartSelectHouseView.setCheckedAt(false, 1);
                smartSelectHouseView.setCheckedAt(false, 0);

                firstView.setVisibility(View.GONE);
                secondView.setVisibility(View.GONE);
                thirdView.setVisibility(View.VISIBLE);
                translucenceView.setVisibility(View.VISIBLE);
                smartSelectHouseView.refreshCheckBoxColors();
                break;

        }
    }

    /**
     * isSwitching and getIsSwitchView read the same flag, and setSwitchView and setIsSwitchView
     * both write it.
     */
    public boolean isSwitching() {
        return switching;
    }

    public void setSwitchView(boolean switching) {
        this.switching = switching;
    }

    public int getFirstType() {
        return firstType;
    }

    public void setFirstType(int firstType) {
        this.firstType = firstType;
    }

    public int getSecondType() {
        return secondType;
    }

    public void setSecondType(int secondType) {
        this.secondType = secondType;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public View getFirstView() {
        return firstView;
    }

    /**
     * These setters replace only the field, not the child inside rootLayout, so showing and hiding
     * then act on the new reference.
     */
    public void setFirstView(View firstView) {
        this.firstView = firstView;
    }

    public View getSecondView() {
        return secondView;
    }

    public void setSecondView(View secondView) {
        this.secondView = secondView;
    }

    public View getThirdView() {
        return thirdView;
    }

    public void setThirdView(View thirdView) {
        this.thirdView = thirdView;
    }

    public boolean getIsSwitchView() {
        return switching;
    }

    public void setIsSwitchView(boolean isSwitchView) {
        this.switching = isSwitchView;
    }


    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    /**
     * Returns true unless all three panel slots are GONE, so an INVISIBLE panel still counts as
     * open. Like showPanel, it throws when the panels are not all added.
     */
    public boolean isAnyPanelVisible() {
        boolean isVisible = true;
        if (rootLayout.getChildCount() != 4) {
            throw new RuntimeException("添加的Vie的数目不对");
        }
        if (rootLayout.getChildAt(1).getVisibility() == View.GONE && rootLayout.getChildAt(2).getVisibility() == View.GONE && rootLayout
                .getChildAt(3).getVisibility() == View.GONE) {
            isVisible = false;
        }
        return isVisible;
    }

    /**
     * 清除筛选项
     */
    public void refreshPanels() {
        // Clears each panel's choices according to its concrete class; multi-select and district
        // first panels also receive firstType. Panels of other classes are left alone, and nothing
        // is hidden or relabeled here.
        if (this.firstView instanceof PopMuiltiSelectView) {
            ((PopMuiltiSelectView) firstView).resetForType(firstType);
        }

        if (this.firstView instanceof PopDistrictSelectView) {
            ((PopDistrictSelectView) firstView).resetSelection(firstType);
        }

        if (this.firstView instanceof PopSingleSelectView) {
            ((PopSingleSelectView) firstView).resetSelection();
        }

        if (this.secondView instanceof PopSingleSelectView) {
            ((PopSingleSelectView) secondView).resetSelection();
        }

        if (this.thirdView instanceof PopSelectMoreView) {
            ((PopSelectMoreView) thirdView).resetFilters();
        }

        if (this.thirdView instanceof PopCommunityMoreView) {
            ((PopCommunityMoreView) thirdView).resetFilters();
        }

        if (this.thirdView instanceof PopSingleSelectView) {
            ((PopSingleSelectView) thirdView).resetSelection();
        }
    }

    private void setSmartSelectCheckBoxTextColor(SmartSelectHouseView smartSelectHouseView) {
        smartSelectHouseView.refreshCheckBoxColors();
    }

    public SmartSelectHouseView getSmartSelectHouseView() {
        return smartSelectHouseView;
    }

    /**
     * Writes the same field as setSmartView.
     */
    public void setSmartSelectHouseView(SmartSelectHouseView smartSelectHouseView) {
        this.smartSelectHouseView = smartSelectHouseView;
    }

}
