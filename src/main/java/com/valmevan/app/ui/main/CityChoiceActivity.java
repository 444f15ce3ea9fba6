/*
 * Shows a city picker whose list is built from cached city options plus three header rows, and
 * fills the current-location row from the location helper. onCreate first requests the list with
 * no location, so the located-city row reads as locating. It then installs a location listener and
 * starts locating, and showCurrentCity later replaces that row in place. startLocating also sets
 * the RecyclerView's layout manager.
 */
package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.baidu.location.BDLocation;
import com.valmevan.app.App;
import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.bean.CityItem;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.LocationHelper;

import java.util.ArrayList;
import java.util.List;

@org.xutils.view.annotation.ContentView(value = R.layout.activity_city_choice)//设置布局文件
public class CityChoiceActivity extends BaseActivity {

    @org.xutils.view.annotation.ViewInject(value = R.id.header)
    Toolbar headerToolbar;
    @org.xutils.view.annotation.ViewInject(value = R.id.rv_city_choice)
    RecyclerView cityListView;

    UniversalAdapter<CityItem> cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbarWithActions(headerToolbar, "选择城市", new ActionButton[]{});

        loadLocation();
        startLocating(true);
    }

    private void loadLocation() {
        requestCityList(null);

    }

    /**
     * 启动百度定位并设置定位监听
     *
     * @param autoRelocate 传给定位监听的标记
     */
    void startLocating(boolean autoRelocate) {
        cityListView.setLayoutManager(new LinearLayoutManager(this));
        LocationHelper.INSTANCE.setCurrentListener(new CityChoiceLocationListener(this, autoRelocate));
        LocationHelper.INSTANCE.startLocation();
    }

    /**
     * 加载城市列表
     */
    void requestCityList(BDLocation location) {
        // Queries stored city options of type CITY with an empty filter. The callback receives the
        // location passed here, which is null on the first load.
        CityDataLoader.queryOptions(CityDataLoader.OptionType.CITY, "", new CityLocationCallback(this, location));
    }

    /**
     * 从网络请求城市列表
     */
    private void loadCityList(int cityId) {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRegionList(Constants.SUCCESS_CODE, Constants.API_VERSION))
                .execute(new SaveCitiesTask(this, cityId), context);
    }

    /**
     * 显示定位到的当前城市
     */
    void showCurrentCity(BDLocation location) {
        // Does nothing if the adapter has not been created yet.
        if (cityAdapter != null) {
            CityItem item = new CityItem();
            // The -10 and 1 codes match the ones buildCityItems gives the located-city row.
            if (location.getCity() == null) {
                item.setCityName("获取城市信息失败 ，请重新定位");
                item.setCode(-10);
            } else {
                item.setCityName(location.getCity().replace("市", ""));
                item.setCode(1);
                App.getInstance().setLocationCity(location.getCity());
            }
            // Position 1 is the located-city row laid out by buildCityItems.
            cityAdapter.replaceItem(item, 1);
        }
    }

    List<CityItem> buildCityItems(List<SearchFilter> place_caches, BDLocation location) {
        List<CityItem> items = new ArrayList<>();
        // The list has three fixed rows before the cities: a current-location title, the located
        // city and an all-cities title. So n cached cities give n + 3 items, and cached city k
        // sits at index k + 3.
        for (int i = 0; i < place_caches.size() + 3; i++) {
            CityItem cityItem = new CityItem();
            if (i == 0) {
                cityItem.setCityName("当前定位城市");
                cityItem.setCode(-1);
            } else if (i == 1) {
                if (location == null) {
                    cityItem.setCityName("定位中");
                    cityItem.setCode(-10);
                } else if (location.getCity() == null) {
                    cityItem.setCityName("获取城市信息失败 ，请重新定位");
                    cityItem.setCode(-10);
                } else {
                    // replace removes every 市 in the name, not only a trailing one.
                    cityItem.setCityName(location.getCity().replace("市", ""));
                    cityItem.setCode(1);
                }
            } else if (i == 2) {
                cityItem.setCityName("所有城市");
                cityItem.setCode(-1);
            } else {
                cityItem.setCityName(place_caches.get(i - 3).getName());
                cityItem.setCode(place_caches.get(i - 3).getId());
                // Each city row takes its code from the filter id and its city code from the
                // filter param.
                cityItem.setCityCode(place_caches.get(i - 3).getParam());
            }
            items.add(cityItem);
        }
        return items;
    }


}
