/*
 * Reacts to page changes of the DragLayout in HousingDetailsActivity. onTopRevealed hides the
 * toolbar and shows the tab strip bound to the bottom fragment's ViewPager, then sets
 * bookRoomState to 2. onBottomRevealed reverses this, scrolls the top fragment up and sets
 * bookRoomState to 1. onDragScrolled reads bookRoomState to decide whether the layout may slide.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.view.details.DragLayout;

class DragLayoutListener implements DragLayout.PageListener {
    private final HousingDetailsActivity activity;

    DragLayoutListener(HousingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopRevealed() {
        activity.bottomFragment.hideProgress();
        activity.topFragment.setUserVisibleHint(false);
        //显示简介容器
        activity.toolbar.setVisibility(View.GONE);
        activity.detailTabsLayout.setVisibility(View.VISIBLE);
        //关联TabLayout和ViewPager
        activity.tabLayout.setDefaultTextSize(14);
        activity.tabLayout.setSelectTextSize(16);
        activity.tabLayout.setViewPager(activity.bottomFragment.getViewPager());
        //更改抽屉布局的状态
        activity.bookRoomState = 2;
    }

    @Override
    public void onBottomRevealed() {
        activity.bottomFragment.showProgress();
        activity.topFragment.setUserVisibleHint(true);
        //显示简介布局
        activity.toolbar.setVisibility(View.VISIBLE);
        //隐藏简介容器
        activity.detailTabsLayout.setVisibility(View.GONE);
        activity.topFragment.scrollToTop();
        //更改抽屉布局的状态
        activity.bookRoomState = 1;
    }

    @Override
    public void onDragScrolled(float verticalDistance, float verticalDragPercent) {
        if (activity.bookRoomState == 1) {
            //允许滑动
            activity.dragLayout.setNeedSlide(true);
        } else {
            // In state 2, a drag distance greater than the percent value blocks sliding. Otherwise
            // sliding is allowed only while the bottom fragment is scrolled to its top, so inner
            // scrolling takes priority over the page swap.
            if (verticalDistance > verticalDragPercent) {
                //禁止滑动
                activity.dragLayout.setNeedSlide(false);
            } else {
                activity.dragLayout.setNeedSlide(activity.bottomFragment.isAtTop());
            }
        }
    }
}
