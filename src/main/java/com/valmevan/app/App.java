package com.valmevan.app;

import android.app.Application;
import android.text.TextUtils;

import com.valmevan.app.bean.ServiceEntriesBean;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.easeui.controller.EaseUiHelper;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.PrefsStore;

import org.xutils.x;

import java.util.List;

/**
 * The application: starts xUtils and its database first, restores the current city, and keeps
 * the city the screens work in (its id in Constants.SUCCESS_CODE, its name in the USER pref
 * "city").
 */
public class App extends Application {

    private static App instance;

    /** Set while the district or subway data is being written to the database. */
    public static boolean districtDataFlag = false;
    public static boolean subwayDataFlag = false;
    /** Whether district and subway data may be read from the database. */
    public static boolean districtDbEnabled = true;
    public static boolean subwayDbEnabled = true;

    private String locationCity;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // PrefsStore and DatabaseManager read x.app(), so xUtils comes first.
        x.Ext.init(this);
        DatabaseManager.INSTANCE.getManager();
        EaseUiHelper.getInstance().init(this);
        String city = PrefsStore.USER.getString(PrefsStore.Keys.CITY, "");
        String cityId = PrefsStore.USER.getString(PrefsStore.Keys.REAL_CITY_ID, "");
        Constants.SUCCESS_CODE = TextUtils.isEmpty(city) || TextUtils.isEmpty(cityId) ? Constants.DEFAULT_CITY_ID : cityId;
    }

    /**
     * For a city name from location, such as "太原市": makes it the current city.
     */
    public String getCityName(String locatedCity) {
        return updateCity(locatedCity == null ? null : locatedCity.replace("市", ""));
    }

    /**
     * Makes the named city current when it is one of the cities in the local city list (type 29),
     * and returns the name to show. An unknown name falls back to the default city.
     */
    public String updateCity(String cityName) {
        String name = Constants.DEFAULT_CITY_NAME;
        String code = Constants.DEFAULT_CITY_ID;
        SearchFilter city = findCity(cityName);
        if (city != null) {
            name = city.getName();
            code = city.getParam();
        }
        Constants.SUCCESS_CODE = code;
        PrefsStore.USER.setString(PrefsStore.Keys.CITY, name);
        PrefsStore.USER.setString(PrefsStore.Keys.REAL_CITY_ID, code);
        return name;
    }

    /** The city location reported last, as location gives it. */
    public void setLocationCity(String city) {
        this.locationCity = city;
    }

    private SearchFilter findCity(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return null;
        }
        try {
            List<SearchFilter> cities = DatabaseManager.INSTANCE.selectSome(SearchFilter.class)
                    .where("type", "=", CityDataLoader.OptionType.CITY)
                    .findAll();
            if (cities != null) {
                for (SearchFilter city : cities) {
                    if (cityName.equals(city.getName()) && !TextUtils.isEmpty(city.getParam())) {
                        return city;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Asks the server which modules the current city offers and keeps them as bits in
     * Constants.CURRENT_FLAGS (1 new houses, 2 overseas, 4 apartments, 8 call centre, 16 knowledge,
     * 32 community review, 64 tips, 128 good houses, 256 prices). While the answer is awaited the
     * 0x400 bit marks the modules as loading when showLoading is set; without an answer the
     * default modules apply. The callback then hears the outcome.
     */
    public void loadConfig(boolean showLoading, final NetCallbacks.NetCallback<? super ServiceEntriesBean> callback) {
        if (showLoading) {
            Constants.CURRENT_FLAGS |= 0x400;
        }
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getQueryStr(Constants.API_VERSION, Constants.SUCCESS_CODE, "1"))
                .execute(new NetCallbacks.NetCallback<ServiceEntriesBean>() {
                    @Override
                    public void getData(ServiceEntriesBean data, boolean fromCache) {
                        Constants.CURRENT_FLAGS = moduleFlags(data);
                        callback.getData(data, fromCache);
                    }

                    @Override
                    public void noData(int flag, String msg) {
                        Constants.CURRENT_FLAGS = Constants.DEFAULT_FLAGS;
                        callback.noData(flag, msg);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Constants.CURRENT_FLAGS = Constants.DEFAULT_FLAGS;
                        callback.onError(code, msg);
                    }

                    @Override
                    public void onNetError(int flag) {
                        Constants.CURRENT_FLAGS = Constants.DEFAULT_FLAGS;
                        callback.onNetError(flag);
                    }
                }, this);
    }

    private static int moduleFlags(ServiceEntriesBean entries) {
        ServiceEntriesBean.ServiceEntry[] modules = {entries.getXinfang(), entries.getHaiwai(),
                entries.getGongyu(), entries.getHujiaozhongxin(), entries.getZhishi(),
                entries.getXiaoceping(), entries.getJinnang(), entries.getYouhaofang(),
                entries.getFangjia()};
        int flags = 0;
        for (int i = 0; i < modules.length; i++) {
            if (modules[i] != null && modules[i].getVisible() == 1) {
                flags |= 1 << i;
            }
        }
        return flags;
    }
}
