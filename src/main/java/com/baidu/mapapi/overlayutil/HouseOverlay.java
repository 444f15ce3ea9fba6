/*
 * Shows community markers on a Baidu map and, when one is tapped, a bottom panel listing its homes
 * for sale or rent. setHouseOverlayData stores the communities and the listing type.
 * getOverlayOptions turns them into markers, keeping only those inside the visible area and any
 * polygon or circle held by the superclass. A marker click records clickId, redraws every icon and
 * opens the panel. showDataDlg looks up the panel views and resets paging, and getNetData then
 * loads pages into those views, so showDataDlg must run first. The open and close animators slide
 * the panel and tell the host activity, through HouseOverLayInterface, to move or hide its
 * toolbar.
 */
package com.baidu.mapapi.overlayutil;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.valmevan.app.R;
import com.valmevan.app.adapter.houselist.HouseListAdapter;
import com.valmevan.app.adapter.houselist.SecondHandHouseListAdapter;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.model.param.RentHouseByMapParams;
import com.valmevan.app.model.param.RentHouseMapParams;
import com.valmevan.app.search.CommunityInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.community.MapPeripheryActivity;
import com.valmevan.app.ui.housemap.CommutingActivity;
import com.valmevan.app.ui.housemap.FindHouseMapActivity;
import com.valmevan.app.ui.housemap.SubwayMapActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.XListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用于显示覆盖物的覆盖物管理器
 *
 */
public class HouseOverlay extends FindHouseOverlayManager {

    /**
     * Callbacks the host activity must implement: the animators and setMarkClick cast the context
     * to this type without checking it.
     */
    public interface HouseOverLayInterface {

        /**
         * Receives the animated offset each frame, running from 0 to -oriTop while the panel opens
         * and back to 0 while it closes.
         */
        void setToorBarChange (int changeY);

        void hideToorBar(boolean  isHide);

        /**
         * Read once, before the first open, into oriTop, which then fixes how far the toolbar
         * moves in both animators.
         */
        int getOrHeight();
    }

    private CustomDialog cdlg;

    private int[] imgArray = {R.mipmap.not_limit_purchase, R.mipmap.near_subway, R.mipmap.full_years, R.mipmap.key_exist};
    /**
     * Id of the community whose marker is selected; -1 means none is selected, so every marker
     * uses the normal layout.
     */
    private long clickId = -1;
    /**
     * Set true in showDataDlg and false in hideDialog, without waiting for either animation to
     * finish.
     */
    private boolean viewIsShowing = false;
    /**
     * bottomViewHeight stays 0 until the panel is first measured; both values are baked into the
     * animators when they are first built.
     */
    private int oriTop = 0, bottomViewHeight = 0;

    /**
     * Built lazily and reused, so later opens keep the heights captured on the first build.
     */
    private ObjectAnimator openAnim, closeAnim;

    /**
     * The communities shown; setHouseOverlayData clears and refills it and clearOrgData empties
     * it.
     */
    private CopyOnWriteArrayList<CommunityInfo> sdata;
    /**
     * Held weakly and re-read with get() at each use, so the overlay does not keep the activity
     * alive.
     */
    WeakReference<Context> contextRef;
    private LayoutInflater inflater;
    View showHouseView;
    TextView tv_title, tv_content, tv_right;
    XListView xlv_house;
    HouseListAdapter r_adapter;
    SecondHandHouseListAdapter s_adapter;
    View loadingView, errorView, line;
    /**
     * True for the first load and for error retries, which show the full loading view;
     * pull-to-refresh and load-more set it false and rely on the list's own indicators.
     */
    boolean isReflush = false;
    /**
     * Paging state: pages start at 1 with 10 items each, and totalCount is taken from the first
     * page's response.
     */
    int currentPage = 1, currentCount = 10, totalCount = 0;

    /**
     * 1 selects sale listings and sale-price labels; any other value selects rent listings.
     */
    private int currentType;

    public HouseOverlay(BaiduMap baiduMap, Context context) {
        super(baiduMap);
        contextRef = new WeakReference<>(context);
        inflater = LayoutInflater.from(contextRef.get());
        sdata = new CopyOnWriteArrayList<>();
    }

    /**
     * Replaces the stored communities only; the markers change when the overlay options are next
     * rebuilt.
     */
    public void setHouseOverlayData(List<CommunityInfo> result, int currentType) {
        this.currentType = currentType;
        sdata.clear();
        sdata.addAll(result);
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        // The filter radius is the distance from the visible bound's centre to its northeast
        // corner, so the circle encloses the whole visible rectangle. For example, a corner 3000.7
        // m away gives a radius of 3000 after the int cast.
        LatLng centerPot = mBaiduMap.getMapStatus().bound.getCenter();
        double alldis = DistanceUtil.getDistance(mBaiduMap.getMapStatus().bound.northeast, centerPot);
        for (int i = 0; i < sdata.size(); i++) {
            CommunityInfo info = sdata.get(i);
            LatLng latLng = new LatLng(info.getY(), info.getX());
            if (!SpatialRelationUtil.isCircleContainsPoint(latLng, (int) alldis, centerPot)) {
                continue;
            }
            // When a polygon or circle is held by the superclass, points outside it are skipped as
            // well, so all the checks must pass.
            if (polyPts != null && polyPts.get() != null &&
                    !SpatialRelationUtil.isPolygonContainsPoint(polyPts.get(), latLng)) {
                continue;
            }
            if (circleOptions != null && circleOptions.get() != null) {
                double distance = DistanceUtil.getDistance(((Circle) circleOptions.get()).getCenter(), latLng);
                if (distance > ((Circle) circleOptions.get()).getRadius()) {
                    continue;
                }
            }
            // The CommunityInfo travels inside the marker under "info"; the click handler,
            // changeColor and hideDialog all read it back from there.
            Bundle b = new Bundle();
            b.putSerializable("info", info);
            options.add(new MarkerOptions().position(latLng)
                    .icon(generBitmapDescriptor(info))
                    .animateType(MarkerOptions.MarkerAnimateType.grow)
                    .title("house").extraInfo(b));
        }
        return options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click, so the map's default marker handling does not run.
        CommunityInfo info = (CommunityInfo) marker.getExtraInfo().getSerializable("info");
        clickId = info.getCommunityid();
        // clickId is updated before the redraw so the tapped marker gets the highlighted layout
        // and the previous one loses it.
        changeColor();
        marker.setToTop();
        showDataDlg(marker);
        return true;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Polyline clicks are left unhandled.
        return false;
    }

    /**
     * Inflates a new view for each call and renders it into a bitmap; the selected community uses
     * the marker_house_enter layout.
     */
    private BitmapDescriptor generBitmapDescriptor(CommunityInfo info) {
        View view;
        if (clickId == info.getCommunityid()) {
            view = inflater.inflate(R.layout.marker_house_enter, null);
        } else {
            view = inflater.inflate(R.layout.marker_house, null);
        }
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(info.getAddress());
        // Sale markers show the price and the sale count, such as "price (12套)"; rent markers show
        // only the rent count.
        if (currentType == 1) {
            TextView conten = view.findViewById(R.id.tv_content);
            conten.setText(info.getPrice() + " (" + info.getSalecount() + "套)");
        } else {
            TextView conten = view.findViewById(R.id.tv_content);
            conten.setText(" (" + info.getRentcount() + "套)");
        }
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Rebuilds every marker's icon so that it matches the current clickId; each overlay in
     * mOverlayList is treated as a Marker.
     */
    private void changeColor() {
        if (mOverlayList != null) {
            for (int i = 0; i < mOverlayList.size(); i++) {
                Marker marker = (Marker) mOverlayList.get(i);
                CommunityInfo info = (CommunityInfo) marker.getExtraInfo().getSerializable("info");
                marker.setIcon(generBitmapDescriptor(info));
            }
        }
    }

    /**
     * Loads page currentPage of listings for the marker's community, using filters from whichever
     * host activity is present, or empty params otherwise. Results fill the panel views that
     * showDataDlg looked up.
     */
    public void getNetData(Marker marker) {
        CommunityInfo info = (CommunityInfo) marker.getExtraInfo().getSerializable("info");
        if (currentType == 1) {
            RentHouseByMapParams params;
            if (contextRef.get() instanceof FindHouseMapActivity) {
                params = ((FindHouseMapActivity) contextRef.get()).getRentHouseByMapParams();
            } else if (contextRef.get() instanceof SubwayMapActivity) {
                params = ((SubwayMapActivity) contextRef.get()).getSellParam();
            } else if (contextRef.get() instanceof CommutingActivity) {
                params = ((CommutingActivity) contextRef.get()).getSaleCondition();
            } else {
                params = new RentHouseByMapParams();
            }
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeListFiltered(Constants.SUCCESS_CODE, Constants.API_VERSION, currentPage, currentCount, "", "",
                    params.getPrice(), params.getBroom(), params.getBuildarea(), params.getHeading(), params.getBuildyear(), "",
                    params.getTag(), params.getHousetype(), null, "", info.getCommunityid(),
                    params.getLift(), params.getDecoratetype(), params.getFloortype(), "", "")).execute(new NetCallbacks.NetCallback<SecondHandHouseList>() {
                @Override
                public void getData(SecondHandHouseList result, boolean isCache) {
                    errorView.setVisibility(View.GONE);
                    xlv_house.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    // totalCount is set only from the first page; later pages reuse it.
                    if (currentPage == 1) {
                        totalCount = Integer.valueOf(result.getCount());
                    }
                    // Turns off load-more once everything has arrived. For example, with a total
                    // of 23, page 3 and 3 items: 2*10+3 = 23, which is at least 23, so loading
                    // stops.
                    if (totalCount <= ((currentPage - 1) * currentCount + result.getList().size())) {
                        xlv_house.setPullLoadEnable(false);
                    }
                    // The adapter is made once and reused for every community; page 1 replaces its
                    // items and later pages append to them.
                    if (s_adapter == null) {
                        s_adapter = new SecondHandHouseListAdapter(contextRef.get(), result.getList());
                    }
                    if (currentPage == 1) {
                        xlv_house.setAdapter(s_adapter);
                        xlv_house.stopRefresh();
                        s_adapter.setItems(result.getList());
                    } else {
                        xlv_house.stopLoadMore();
                        s_adapter.appendItems(result.getList());
                    }
                }

                // A network failure hides the list and shows the error view, which can be tapped
                // to retry.
                @Override
                public void onNetError(int code) {
                    super.onNetError(code);
                    errorView.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    xlv_house.setVisibility(View.GONE);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    super.onError(errorCode, errorMessage);
                    errorView.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    xlv_house.setVisibility(View.GONE);
                }

                @Override
                public void onLoading() {
                    // The full loading view replaces the list only for first loads and retries.
                    if (isReflush) {
                        xlv_house.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadFinish() {
                    // Hides the loading view after each request, whether it succeeded or failed.
                    if (loadingView.getVisibility() == View.VISIBLE) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }, contextRef.get(), 4);
        } else {
            // The rent branch mirrors the sale branch, with rent filters and HouseListAdapter; it
            // overrides onError but not onNetError.
            RentHouseMapParams params;
            if (contextRef.get() instanceof FindHouseMapActivity) {
                params = ((FindHouseMapActivity) contextRef.get()).getRentHouseMapParams();
            } else if (contextRef.get() instanceof SubwayMapActivity) {
                params = ((SubwayMapActivity) contextRef.get()).getRentParam();
            } else if (contextRef.get() instanceof CommutingActivity) {
                params = ((CommutingActivity) contextRef.get()).getRentCondition();
            } else {
                params = new RentHouseMapParams();
            }
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentListSimple(Constants.SUCCESS_CODE
, Constants.API_VERSION, currentPage, currentCount, "", "",
                    info.getCommunityid(), params.getPrice(), params.getBroom(), params.getHousetype(), params.getBuildarea(), params.getHeading(),
                    params.getDecoratetype(), params.getHeattype(), params.getFloortype(), params.getLift(), params.getTag(),
                    "", "", "", "", null)).execute(new NetCallbacks.NetCallback<RentHouseListBean>() {
                @Override
                public void getData(RentHouseListBean result, boolean isCache) {
                    errorView.setVisibility(View.GONE);
                    xlv_house.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    if (currentPage == 1) {
                        totalCount = Integer.valueOf(result.getCount());
                    }
                    if (totalCount <= ((currentPage - 1) * currentCount + result.getList().size())) {
                        xlv_house.setPullLoadEnable(false);
                    }
                    if (r_adapter == null) {
                        r_adapter = new HouseListAdapter(contextRef.get(), result.getList());
                    }
                    if (currentPage == 1) {
                        xlv_house.setAdapter(r_adapter);
                        xlv_house.stopRefresh();
                        r_adapter.setItems(result.getList());
                    } else {
                        xlv_house.stopLoadMore();
                        r_adapter.appendItems(result.getList());
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    super.onError(errorCode, errorMessage);
                    errorView.setVisibility(View.VISIBLE);
                    xlv_house.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoading() {
                    if (isReflush) {
                        xlv_house.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadFinish() {
                    if (loadingView.getVisibility() == View.VISIBLE) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }, contextRef.get(), 5);
        }
    }

    /**
     * Finds the panel in the activity's fl_container or creates it there, plays the open animation
     * if the panel is hidden, resets paging, binds the header and listeners, then starts the first
     * load. Does nothing if the context is not an Activity or the container is missing.
     */
    private void showDataDlg(final Marker marker) {
        if (contextRef.get() instanceof Activity) {
            FrameLayout fl_container = ((Activity) contextRef.get()).getWindow().findViewById(R.id.fl_container);
            if (fl_container == null) {
                return;
            }
            showHouseView = fl_container.findViewById(R.id.v_house_info);
            // Created once and tagged with v_house_info so that later calls and hideDialog find
            // it; it starts as GONE so the first open animates.
            if (showHouseView == null) {
                showHouseView = LayoutInflater.from(contextRef.get()).inflate(R.layout.dlg_house_list, null);
                showHouseView.setId(R.id.v_house_info);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
                fl_container.addView(showHouseView, layoutParams);
                showHouseView.setVisibility(View.GONE);
            }
            // If the panel is already open, tapping another marker only reloads its content.
            if (showHouseView.getVisibility() != View.VISIBLE) {
                playVisibleAnim();
            }
            viewIsShowing = true;
            final CommunityInfo info = (CommunityInfo) marker.getExtraInfo().getSerializable("info");
            tv_title = showHouseView.findViewById(R.id.tv_title);
            tv_content = showHouseView.findViewById(R.id.tv_content);
            tv_right = showHouseView.findViewById(R.id.tv_right);
            xlv_house = showHouseView.findViewById(R.id.xlv_house);
            loadingView = showHouseView.findViewById(R.id.loadingView);
            errorView = showHouseView.findViewById(R.id.tv_error);
            line = showHouseView.findViewById(R.id.line);
            // Each marker tap starts again from page 1 with the full loading view.
            currentPage = 1;
            currentCount = 10;
            totalCount = 0;
            isReflush = true;

            tv_title.setText(info.getSearchName());
            xlv_house.setPullRefreshEnable(true);
            xlv_house.setPullLoadEnable(true);
            xlv_house.setPullEnabled(true);

            tv_title.setText(info.getAddress());
            // The retry reloads page 1 and turns load-more back on, because an earlier load may
            // have turned it off.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isReflush = true;
                    currentPage = 1;
                    xlv_house.setPullLoadEnable(true);
                    getNetData(marker);
                }
            });
            if (currentType == 1) {
                // The average price comes from getPriceOri with trailing zeros removed, so the
                // label reads like "均价35000元，在售12套".
                tv_content.setText("均价" + AppUtils.stripTrailingZeros(info.getPriceOri()) + "元，在售" + info.getSalecount() + "套");
            } else {
                tv_content.setText("在租" + info.getRentcount() + "套");
            }
            // Passes the marker's position as x = longitude and y = latitude, matching how markers
            // are built from getX and getY. The context is cast to BaseActivity.
            tv_right.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putDouble("x", marker.getPosition().longitude);
                b.putDouble("y", marker.getPosition().latitude);
                b.putString("CommName", info.getAddress());
                ((BaseActivity) contextRef.get()).openActivityForResultWithExtras(MapPeripheryActivity.class, -1, b);
            });
            // Pull-to-refresh reloads page 1 and turns load-more back on; load-more advances one
            // page.
            xlv_house.setXListViewListener(new XListView.OnXListViewListener() {
                @Override
                public void onRefresh() {
                    isReflush = false;
                    currentPage = 1;
                    xlv_house.setPullLoadEnable(true);
                    getNetData(marker);
                }

                @Override
                public void onLoadMore() {
                    isReflush = false;
                    currentPage = currentPage + 1;
                    getNetData(marker);
                }
            });
            getNetData(marker);
        }
    }

    /**
     * On the first open, the panel is made visible and the height is read in a posted runnable,
     * after layout has measured it; the host's toolbar height is also read only here.
     */
    private void playVisibleAnim() {
        if (bottomViewHeight == 0) {
            if (contextRef.get() instanceof HouseOverLayInterface) {
                oriTop = ((HouseOverLayInterface) contextRef.get()).getOrHeight();
            }
            showHouseView.setVisibility(View.VISIBLE);
            showHouseView.post(() -> {
                bottomViewHeight = showHouseView.getMeasuredHeight();
                playVisibleAnimImpl();
            });
        } else {
            playVisibleAnimImpl();
        }
    }

    private void playVisibleAnimImpl() {
        // Over 400 ms, the toolbar offset runs from 0 to -oriTop while the panel's translationY
        // runs from its height to 0. For example, a 600 px panel slides up from 600 to 0.
        if (openAnim == null) {
            openAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofInt("markClick", 0, -oriTop),
                    PropertyValuesHolder.ofInt("bottomView", bottomViewHeight, 0)).setDuration(400);
            openAnim.addUpdateListener(this::applyAnimatedValues);
            openAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    showHouseView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The toolbar is hidden only after the panel has fully opened.
                    HouseOverLayInterface intf = (HouseOverLayInterface) contextRef.get();
                    intf.hideToorBar(true);
                }
            });
        }
        openAnim.start();
    }

    private void playCloseAnim() {
        // The reverse of the open animator: the toolbar is restored as the animation starts, and
        // the panel becomes GONE when it ends.
        if (closeAnim == null) {
            closeAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofInt("markClick", -oriTop, 0),
                    PropertyValuesHolder.ofInt("bottomView", 0, bottomViewHeight)).setDuration(400);
            closeAnim.addUpdateListener(this::applyAnimatedValues);
            closeAnim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    HouseOverLayInterface intf = (HouseOverLayInterface) contextRef.get();
                    intf.hideToorBar(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    showHouseView.setVisibility(View.GONE);
                }
            });
        }
        closeAnim.start();
    }

    /**
     * Centres the map on the previously selected marker, clears the selection and redraws all
     * icons, then closes the panel if it is visible.
     */
    public void hideDialog() {
        for (int i = 0; i < mOverlayList.size(); i++) {
            CommunityInfo info = (CommunityInfo) mOverlayList.get(i).getExtraInfo().getSerializable("info");
            if (info.getCommunityid() == clickId) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(((Marker) mOverlayList.get(i)).getPosition()));
            }
        }
        // Reset before changeColor so that no marker keeps the highlighted layout.
        clickId = -1;
        changeColor();
        if (contextRef.get() instanceof Activity) {
            FrameLayout fl_container = ((Activity) contextRef.get()).getWindow().findViewById(R.id.fl_container);
            if (fl_container == null) {
                return;
            }
            View v = fl_container.findViewById(R.id.v_house_info);
            if (v != null) {
                if (v.getVisibility() == View.VISIBLE) {
                    playCloseAnim();
                }
            }
            viewIsShowing = false;
        }
    }

    @Override
    public void clearOrgData() {
        sdata.clear();
        removeFromMap();
    }

    // Set by the "markClick" property animation
    private void setMarkClick(int y) {
        // Requires the host to implement HouseOverLayInterface, because the cast is unchecked.
        HouseOverLayInterface intf = (HouseOverLayInterface) contextRef.get();
        intf.setToorBarChange(y);
    }

    // Set by the "bottomView" property animation
    private void setBottomView(int y) {
        showHouseView.setTranslationY(y);
    }

    /**
     * Called on every animation frame; it reads both named values and applies them to the toolbar
     * and the panel.
     */
    private void applyAnimatedValues(ValueAnimator animation) {
        setMarkClick((int) animation.getAnimatedValue("markClick"));
        setBottomView((int) animation.getAnimatedValue("bottomView"));
    }

    public boolean isDialogShowing() {
        return viewIsShowing;
    }
}
