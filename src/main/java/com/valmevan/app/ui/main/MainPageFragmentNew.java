/*
 * Home page fragment that turns taps on its search and category views into list-page launches,
 * shows the current city and sends the activity-related requests. Once the host activity exists,
 * initPage resets the stored isHasAct flag and calls requestPetrolInfo, which sends two requests
 * whose callbacks receive this fragment; loadCityData sends a third. The getMask and
 * getRentEventHome requests carry Constants.SUCCESS_CODE, a shared static that onActivityResult
 * overwrites with the chosen city code before requesting again, so every later request follows the
 * new city. refreshCityName reads the city and auto-location flag from PrefsStore.USER and may
 * start LocationHelper with a listener bound to this fragment.
 */
package com.valmevan.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.App;
import com.valmevan.app.R;
import com.valmevan.app.bean.MainPagerItem;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.ui.agent.AgentListActivity;
import com.valmevan.app.ui.community.CommListActivity;
import com.valmevan.app.ui.houselist.HouseListActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.LocationHelper;
import com.valmevan.app.utils.PrefsStore;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 首页界面（新）
 */

@ContentView(R.layout.fragment_main_page_new)
public class MainPageFragmentNew extends BaseFragment {
  
  @ViewInject(R.id.tv_city)
  TextView cityTextView; // 城市
  /**
   * Package-visible so other classes can set it; startUserActiveActivity sends whatever value it
   * holds at that moment as the "maskUrl" extra, so an unset field reaches the page as an empty
   * string.
   */
  String maskUrl = ""; // 弹窗的url
  private boolean isFirstLoad = true; // 是否第一次加载
  
  /**
   * 点击事件
   */
  @Event(value = {R.id.iv_search, R.id.lv_esf, R.id.lv_zf, R.id.lv_jjr, R.id.lv_xq, R.id.iv_kz, R.id.iv_activity}, type = View.OnClickListener.class)
  private void onViewClicked(View v) {
    // Created per case; cases that need no extras pass null to startPageWithView instead.
    Bundle bundle;
    switch (v.getId()) {
      case R.id.iv_search:
        startPageWithView(MainSearchActivity.class, null, v);
        break;
      case R.id.lv_esf: // 二手房
        bundle = new Bundle();
        // Both house entries open HouseListActivity, and only this houseType extra (1 here, 2
        // below) tells the two launches apart.
        bundle.putInt("houseType", 1);
        startPageWithView(HouseListActivity.class, bundle, v); // 新页面是startPageWithView
        break;
      case R.id.lv_zf: // 租房
        bundle = new Bundle();
        bundle.putInt("houseType", 2);
        startPageWithView(HouseListActivity.class, bundle, v); // 新页面是startPageWithView
        break;
      case R.id.lv_jjr: // 经纪人
        bundle = new Bundle();
        bundle.putInt("pType", 1);
        startPageWithView(AgentListActivity.class, bundle, v); // 新页面是startPageWithView
        break;
      case R.id.lv_xq: // 小区
        startPageWithView(CommListActivity.class, null, v); // 新页面是startPageWithView
        break;
      case R.id.iv_kz:
        // Taps send both activity requests with showDialog true, while initPage and
        // onActivityResult pass false; the flag only reaches MainPageNewHomeCallback.
        requestPetrolInfo(true);
        break;
      case R.id.iv_activity: // 活动
        loadCityData(true);
        break;
    }
  }
  
  /**
   * 加载配置
   */
  private void loadCityData(boolean showDialog) {
    // The device id, API version and current city code go to getMask, and
    // MainPageNewConfigCallback receives this fragment plus the showDialog flag.
    String deviceId = AppUtils.getDeviceId(getActivity());
    ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getMask(Constants.API_VERSION, deviceId, Constants.SUCCESS_CODE))
        .execute(new MainPageNewConfigCallback(this, showDialog), getActivity());
  }
  
  /**
   * 打开活动弹窗页面
   */
  final void startUserActiveActivity() {
    Intent intent = new Intent(getActivity(), UserActiveActivity.class);
    // 活动H5url
    intent.putExtra("maskUrl", maskUrl);
    Bundle bundle = new Bundle();
    getActivity().startActivity(intent, bundle);
    // Called right after startActivity so the corner-slide animations replace the default
    // transition for this launch.
    getActivity().overridePendingTransition(R.anim.slide_rightcorner_in, R.anim.slide_rightcorner_out);
  }
  
  /**
   * 根据是否自动定位显示当前城市，未定位过时开始定位
   */
  public void refreshCityName() {
    String city = PrefsStore.USER.getString("city", "");
    // 是否自动定位
    boolean autoLocation = PrefsStore.USER.getBoolean("db", false);
    // Three cases: auto-location with no stored city shows 北京 and starts locating, with a listener
    // bound to this fragment; auto-location with a stored city also passes it to App.updateCity;
    // without auto-location the stored city is only displayed, falling back to 北京 when empty.
    if (autoLocation) {
      if (city.equals("")) {
        cityTextView.setText("北京");
        LocationHelper.INSTANCE.setCurrentListener(new MainPageNewLocationListener(this));
        LocationHelper.INSTANCE.startLocation();
      } else {
        App.getInstance().updateCity(city);
        cityTextView.setText(city);
      }
    } else {
      cityTextView.setText(city);
      if (TextUtils.isEmpty(city)) {
        cityTextView.setText("北京");
      }
    }
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 切换城市
    if (resultCode == Activity.RESULT_OK && requestCode == 212 && data.getExtras() != null) {
      String city = data.getStringExtra("cityCode"); // 城市code
      // An empty cityCode keeps the previous Constants.SUCCESS_CODE, while the city name below is
      // still updated, so name and code can then differ.
      if (!TextUtils.isEmpty(city)) {
        Constants.SUCCESS_CODE = city;
      }
      // 城市名称
      city = data.getStringExtra("cityName");
      // The label shows the value returned by updateCity, not the raw extra.
      city = App.getInstance().updateCity(city);
      cityTextView.setText(city);
      requestPetrolInfo(false);
    }
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
  
  }
  
  @Override
  public void onArgsReady(Bundle args) {
  
  }
  
  private void initPage() {
    // Reset on each activity creation, before the activity requests go out.
    PrefsStore.USER.setBoolean("isHasAct", false);
    requestPetrolInfo(false);
  }
  
  
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initPage();
  }
  
  /**
   * 请求活动信息
   */
  private void requestPetrolInfo(boolean showDialog) {
    // Stays empty for a user who is not logged in, otherwise holds the uid as text; both requests
    // below share it.
    String userId = "";
    if (isLoggedIn()) {
      userId = String.valueOf(getUserSession().getUid());
    }
    
    ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentEventHome(Constants.SUCCESS_CODE, "petrolActivity", userId))
        .execute(new MainPageNewHomeCallback(this, showDialog), getActivity());
    
    // Sent right after the first request; unlike it, this summary request carries no city code.
    ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getEventHomeSummary("petrolActivity", userId))
        .execute(new MainPageNewCityCallback(this), getActivity());
  }
  
  /**
   * 显示活动的弹框
   */
  void showActivityDialog(MainPagerItem item) {
    CustomDialog dialog = new CustomDialog(getActivity(), R.layout.dialog_activity);
    dialog.setCancelable(true);
    // The listener receives this fragment, the tapped item and the dialog itself.
    dialog.setCallback(new MainPageNewActivityDialogListener(this, item, dialog));
    dialog.show();
  }
  
  @Override
  public void onResume() {
    super.onResume();
  }
  
  @Override
  public void onPause() {
    super.onPause();
  }
  
}
