/*
 * Takes the agent home-page response for AgentDetail2Activity and spreads it into the activity.
 * Counts are parsed, every section list is stored in activity fields and timeline records get
 * position types; then either all section views are bound or the no-data layout is shown. The
 * network layer calls getData on success and one of the three failure hooks otherwise, and each
 * hook runs the superclass handling before the activity's empty view. Nothing happens once the
 * activity is marked destroyed.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.listing.HomePageData;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/**
 * Fills the agent detail screen from one HomePageData response. Each failure path calls
 * showEmpty with its own code: 0 for no data or a failed parse, 1 for network, 2 for an error
 * reply.
 */
class AgentHomePageCallback extends NetCallbacks.NetCallback {
    /**
     * The activity whose fields this callback writes; all results flow into it, not into return
     * values.
     */
    final AgentDetail2Activity activity;

    AgentHomePageCallback(AgentDetail2Activity agentDetail2Activity) {
        this.activity = agentDetail2Activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleDetail((HomePageData) data, fromCache);
    }

    /**
     * cacheData is not read, so a cached reply is handled exactly like a fresh one.
     */
    public void handleDetail(HomePageData homePageData, boolean cacheData) {
        // Skipping on destroyed avoids writing to the views of an activity that is already gone.
        if (!this.activity.destroyed) {
            // Any exception below ends in showEmpty(true, 0), the same as noData. This
            // includes a non-numeric count string passed to Integer.valueOf.
            try {
                // Loading is swapped for content first, so even the no-data branch below ends with
                // the scroll view showing.
                this.activity.scrollView.setVisibility(View.VISIBLE);
                this.activity.loadingLayout.setVisibility(View.GONE);
                // Counts keep their prior values when the string is null or empty; "7", for
                // example, sets exchangeCount to 7.
                if (!AppUtils.isEmptyOrNull(homePageData.getExchangehousecount())) {
                    this.activity.exchangeCount = Integer.valueOf(homePageData.getExchangehousecount());
                }
                if (!AppUtils.isEmptyOrNull(homePageData.getRentcount())) {
                    this.activity.houseCount = Integer.valueOf(homePageData.getRentcount());
                }
                // Tabs are built from the whole response here, before the section fields below are
                // replaced.
                this.activity.setupTabs(homePageData);
                this.activity.brokerInfo = homePageData.getBrokerinfoparams();
                this.activity.bestHouseList = homePageData.getBesthouselist();
                this.activity.knowHouseList = homePageData.getKnowhouselist();
                this.activity.exchangeHouses = homePageData.getExchangehouseList();
                this.activity.rentHouses = homePageData.getRentlist();
                this.activity.exchangeDeal = homePageData.getExchangedeal();
                this.activity.rentDeal = homePageData.getRentdeal();
                this.activity.brokerRating = homePageData.getBrokersrating();
                this.activity.dkRecord = homePageData.getDkrecord();
                // Mark each record's position in the timeline: 0 single, 1 first, 2 last, 3 middle
                if (this.activity.dkRecord != null && this.activity.dkRecord.getList() != null && this.activity.dkRecord.getList().size() > 0) {
                    if (this.activity.dkRecord.getList().size() == 1) {
                        this.activity.dkRecord.getList().get(0).setType(0);
                    } else {
                        // For three records the types come out as 1, 3, 2; for two records they
                        // are 1 and 2, with no middle.
                        for (int i = 0; i < this.activity.dkRecord.getList().size(); i++) {
                            if (i == 0) {
                                this.activity.dkRecord.getList().get(i).setType(1);
                            } else if (i == this.activity.dkRecord.getList().size() - 1) {
                                this.activity.dkRecord.getList().get(i).setType(2);
                            } else {
                                this.activity.dkRecord.getList().get(i).setType(3);
                            }
                        }
                    }
                }
                // Broker info is bound in both outcomes below, before the code checks whether any
                // section has data.
                this.activity.bindBrokerInfo(this.activity.brokerInfo);
                // The negated chain is true when at least one of the eight sections holds one or
                // more entries. Only when all of them are null or empty does the code fall through
                // to the no-data layout.
                if (!((this.activity.bestHouseList == null || this.activity.bestHouseList.getList() == null || this.activity.bestHouseList.getList().size() < 1) && ((this.activity.knowHouseList == null || this.activity.knowHouseList.getList() == null || this.activity.knowHouseList.getList().size() < 1) && ((this.activity.exchangeHouses == null || this.activity.exchangeHouses == null || this.activity.exchangeHouses.size() < 1) && ((this.activity.rentHouses == null || this.activity.rentHouses == null || this.activity.rentHouses.size() < 1) && ((this.activity.exchangeDeal == null || this.activity.exchangeDeal.getList() == null || this.activity.exchangeDeal.getList().size() < 1) && ((this.activity.rentDeal == null || this.activity.rentDeal.getList() == null || this.activity.rentDeal.getList().size() < 1) && ((this.activity.brokerRating == null || this.activity.brokerRating.getList() == null || this.activity.brokerRating.getList().size() < 1) && (this.activity.dkRecord == null || this.activity.dkRecord.getList() == null || this.activity.dkRecord.getList().size() < 1))))))))) {
                    this.activity.sellingLayout.setVisibility(View.VISIBLE);
                    this.activity.myHousesLayout.setVisibility(View.VISIBLE);
                    this.activity.noDataLayout.setVisibility(View.GONE);
                    this.activity.bindSelectListings(this.activity.bestHouseList);
                    this.activity.bindCommunityList(this.activity.knowHouseList);
                    // Counts are shown in parentheses as the raw strings, so a null count prints
                    // "(null)".
                    this.activity.secondNumText.setText("(" + homePageData.getExchangehousecount() + ")");
                    this.activity.bindSecondHouses(this.activity.exchangeHouses);
                    this.activity.rentNumText.setText("(" + homePageData.getRentcount() + ")");
                    this.activity.bindRentalHouses(this.activity.rentHouses);
                    this.activity.bindSellDeals(this.activity.exchangeDeal);
                    this.activity.bindRentDeals(this.activity.rentDeal);
                    this.activity.bindCustomList(this.activity.brokerRating);
                    this.activity.bindDkRecord(this.activity.dkRecord);
                    // Returning here skips the no-data layout changes below.
                    return;
                }
                // Reached when every section is empty: the section layouts hide and the no-data
                // layout shows, while the broker info stays bound.
                this.activity.sellingLayout.setVisibility(View.GONE);
                this.activity.myHousesLayout.setVisibility(View.GONE);
                this.activity.noDataLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                this.activity.showEmpty(true, 0);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int errorType, String errorMessage) {
        super.onError(errorType, errorMessage);
        this.activity.showEmpty(true, 2);
    }

    @Override
    public void noData(int status) {
        super.noData(status);
        this.activity.showEmpty(true, 0);
    }

    @Override
    public void onNetError(int errorCode) {
        super.onNetError(errorCode);
        this.activity.showEmpty(true, 1);
    }
}
