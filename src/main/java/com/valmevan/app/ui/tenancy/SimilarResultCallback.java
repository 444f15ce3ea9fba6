/*
 * Receives a page of similar listings for SimilarityTeancySaleActivity. It stores the total count
 * and broker info on the activity, then picks between two states. With no results on the first
 * page it shows the empty layout and the broker card with its click handlers. Otherwise it shows
 * the list, and it either replaces the items on a refresh or appends them on a load-more. It then
 * updates load-more availability from the total count against the adapter size. The failure
 * callbacks each call showLoadError with their own code.
 */
package com.valmevan.app.ui.tenancy;

import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.ViewUtils;

import org.xutils.common.util.LogUtil;

class SimilarResultCallback extends NetCallbacks.NetCallback {

    final SimilarityTeancySaleActivity activity;
    /**
     * When refresh is true the adapter's items are replaced and the pull-to-refresh is stopped.
     * When it is false the items are appended and the load-more is stopped.
     */
    final boolean refresh;
    /**
     * When true, a toast shows the total count.
     */
    final boolean showCount;

    SimilarResultCallback(SimilarityTeancySaleActivity activity, boolean showCount, boolean refresh) {
        this.activity = activity;
        this.showCount = showCount;
        this.refresh = refresh;
    }

    @Override
    public void getData(Object data, boolean isMemory) {
        RentHouseListBean bean = (RentHouseListBean) data;
        showSimilarResult(bean, isMemory);
    }

    public void showSimilarResult(RentHouseListBean bean, boolean isMemory) {
        // bean.toString() is called before any null check, so a null bean fails here.
        LogUtil.v("结果是" + bean.toString());
        // The count is stored first because both the empty check below and updateLoadMoreEnable
        // read dataCount.
        activity.dataCount = Integer.valueOf(bean.getCount());
        this.activity.brokerInfo = bean.getExchangerecord();
        // The empty state needs both conditions. For example, pageIndex 1 with a count of 0 shows
        // the empty layout, while pageIndex 2 with a count of 0 goes to the list branch and
        // appends nothing.
        if ((this.activity.pageIndex == 1) && (this.activity.dataCount == 0)) {
            this.activity.listView.setVisibility(View.GONE);
            this.activity.emptyLayout.setVisibility(View.VISIBLE);
            this.activity.showLoadError(0);
            // These three listeners are installed only in the empty state. They read
            // activity.brokerInfo when clicked, and it has just been assigned above.
            this.activity.agentLayout.setOnClickListener(new BrokerDetailClickListener(this));
            this.activity.agentTellImage.setOnClickListener(new BrokerPhoneClickListener(this, bean));
            this.activity.agentInfoImage.setOnClickListener(new BrokerChatClickListener(this, bean));

            // The broker card is shown only when brokerInfo exists and has a non-empty id.
            // Otherwise the card keeps its previous visibility.
            if (this.activity.brokerInfo != null && !"".equals(this.activity.brokerInfo.getBrokerId())) {
                this.activity.agentLayout.setVisibility(View.VISIBLE);
                if (!"".equals(this.activity.brokerInfo.getBrokerImgUrl())) {
                    ImagePreset.AGENT.displayImageCircle(this.activity.agentHeadImage, this.activity.brokerInfo.getBrokerImgUrl());
                } else {
                    // When there is no image URL, a placeholder head picture is shown.
                    this.activity.agentHeadImage.setImageResource(R.mipmap.v1_no_agenthead_pic);
                }
                if (!"".equals(this.activity.brokerInfo.getBrokerName())) {
                    this.activity.agentNameText.setText(this.activity.brokerInfo.getBrokerName());
                } else {
                    // The text is cleared so that a name from an earlier result does not remain.
                    this.activity.agentNameText.setText("");
                }
            }

        } else {
            this.activity.listView.setVisibility(View.VISIBLE);
            this.activity.emptyLayout.setVisibility(View.GONE);
            try {
                if (this.showCount) {
                    AppUtils.showToast("共找到" + bean.getCount() + "套房源");
                }
                if (this.refresh) {
                    // With a broker present, the agent header is updated from this bean. Without
                    // one, the header view is removed from the list.
                    if (activity.brokerInfo != null && !"".equals(activity.brokerInfo.getBrokerId())) {
                        activity.updateAgentHeader(bean);
                    } else {
                        ViewUtils.removeHeaderView(this.activity.headerView, this.activity.listView);
                    }
                    // A refresh replaces the whole list with this page.
                    this.activity.adapter.setItems(bean.getList());
                    this.activity.listView.stopRefresh();
                } else {
                    if (this.activity.brokerInfo != null && !"".equals(this.activity.brokerInfo.getBrokerId())) {
                        this.activity.updateAgentHeader(bean);
                    } else {
                        ViewUtils.removeHeaderView(this.activity.headerView, this.activity.listView);
                    }
                    // A load-more adds this page after the rows already in the adapter.
                    this.activity.adapter.appendItems(bean.getList());
                    this.activity.listView.stopLoadMore();
                }
                // The total count from the server and the number of rows now loaded decide whether
                // more pages can be requested.
                this.activity.updateLoadMoreEnable(this.activity.dataCount, this.activity.adapter.getCount());
            } catch (Exception e) {
                // Any exception from the steps above is rethrown wrapped in a RuntimeException, so
                // it is not swallowed.
                throw new RuntimeException(e);
            }

        }
    }

    @Override
    public void onError(int retCode, String msg) {
        super.onError(retCode, msg);
        this.activity.showLoadError(2);
    }

    @Override
    public void noData(int retCode) {
        super.noData(retCode);
        this.activity.showLoadError(0);
    }

    @Override
    public void onNetError(int retCode) {
        super.onNetError(retCode);
        this.activity.showLoadError(1);
    }
}
