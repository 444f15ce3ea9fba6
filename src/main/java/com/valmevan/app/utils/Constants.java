/*
 * Global constants shared across the app: server and web base URLs, request keys, numeric codes,
 * slider ranges and key strings. Fields declared without final, such as the URLs, API_VERSION_FLAG
 * and the range bounds, are shared mutable state: any code may reassign them and every reader then
 * sees the new value. APP_ENVIRONMENT_PREFIX is computed once from AppInfo.enabled when the class
 * is first loaded, so later changes to that flag do not alter it. previousMonth is the only
 * method.
 */
package com.valmevan.app.utils;

import com.valmevan.app.AppInfo;

/**
 * 常量类
 */
public class Constants {

    /**
     * Throws on any instantiation, reflective ones included, so the class can be used only through
     * its static members.
     */
    private Constants() {
        throw new IllegalStateException("不允许实例化");
    }

    /**
     * Not final, so it can be switched at runtime. It ends with a slash, unlike WAP_BASE_URL and
     * OVERSEAS_BASE_URL.
     */
    public static String BASE_URL = "https://m.homeapp.example/";
    /**
     * 环境前缀
     */
    public static String APP_ENVIRONMENT_PREFIX = AppInfo.enabled ? "release_" : "test_";
    /**
     * Starts at 1, so previousMonth returns 12 until some code reassigns this field.
     */
    public static int API_VERSION_FLAG = 1;

    /** The month before API_VERSION_FLAG, 1 wrapping to 12: the month the market labels name until an answer gives its own. */
    public static int previousMonth() {
        // Only the value 1 wraps: 1 gives 12 and 5 gives 4, while 0 would give -1.
        return API_VERSION_FLAG == 1 ? 12 : API_VERSION_FLAG - 1;
    }

    /**
     * A mutable int starting at 0. The two strings below are bare names with no directory part.
     */
    public static int UPDATE_FLAG = 0;
    public static String SMART_UPDATE_FILE = "smart_update";
    public static String DB_DATA_FAIL_FILE = "db_data_fail";
    /**
     * 请求成功的状态码
     */
    public static String SUCCESS_CODE = "200";
    /**
     * 接口版本
     */
    public static String API_VERSION = "v1";
    /**
     * 默认城市名
     */
    public static String DEFAULT_CITY_NAME = "北京";
    /**
     * 默认城市拼音
     */
    public static String DEFAULT_CITY_PINYIN = "bj";
    /**
     * 默认城市id
     */
    public static String DEFAULT_CITY_ID = "10000021";

    public static String ONLINE_SERVICE_MESSAGE = "";

    public static String CALCULATOR_URL = "";

    public static String STRING_SLOT_3 = "";

    /**
     * Fields in an interface are implicitly public static final, so unlike most strings in the
     * outer class these cannot be reassigned.
     */
    public interface ParamKeys{
        String KEY_HAOFANG = "haofang";
        String KEY_JINNANG = "jinnang";
        String KEY_CEPING = "ceping";
        String KEY_ZHISHI = "zhishi";
        String KEY_SECOND = "second";
        String KEY_BROKER = "broker";
        String KEY_COMMUNITY = "community";
        String KEY_RENT = "rent";

        /**
         * The PATH_ values start with a slash, while the KEY_ values above are plain words.
         */
        String PATH_INDEX = "/index";
        String PATH_DETAIL = "/detail";
        String PATH_LIST = "/list";
        String KEY_LINK = "link";
        String KEY_CITY_ID = "cityid";
        String KEY_CODE= "code";
    }

    /**
     * Both fields are mutable: CURRENT_FLAGS starts at 0 and DEFAULT_FLAGS starts at 256.
     */
    public static int CURRENT_FLAGS = 0;
    public static int DEFAULT_FLAGS = 256;

    /**
     * The price slider of the smart-pick conditions: second-hand in 万元, rent in 元 per month.
     */
    public static final int SALE_PRICE_MIN = 0;
    /**
     * With a maximum of 500 and a step of 50, the sale slider has 500 / 50 = 10 steps, which gives
     * 11 stops from 0 to 500.
     */
    public static final int SALE_PRICE_MAX = 500;
    public static final int SALE_PRICE_STEP = 50;
    public static final int RENT_PRICE_MIN = 0;
    /**
     * Rent works the same way: 5000 / 500 = 10 steps, which gives 11 stops from 0 to 5000.
     */
    public static final int RENT_PRICE_MAX = 5000;
    public static final int RENT_PRICE_STEP = 500;

    /**
     * Each numeric constant from here on carries its value in its name, so changing a value means
     * renaming the constant and every use of it.
     */
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    public static final int FLAG_128 = 128;
    public static final int FLAG_256 = 256;
    public static final int FLAG_272 = 272;
    public static final int FLAG_288 = 288;
    public static final int FLAG_304 = 304;
    public static final int FLAG_320 = 320;

    /**
     * A final key string, unlike the mutable URL strings that follow it.
     */
    public static final String HOUSE_TYPE_KEY = "houseType";

    public static String WEB_BASE_URL = "http://fang.homeapp.example/";
    //H5的token参数
    public static String WEB_TOKEN_PARAM = "platform=1&token=";
    //wap网址
    public static String WAP_BASE_URL = "https://wap.homeapp.example";
    /** Path of the share pages under BASE_URL (the agent shop is SHARE_PATH + "/jingjiren/<id>.html"). */
    public static String SHARE_PATH = "web";
    //初始化房源列表
    public static String HOUSE_INIT_LIST_URL = "http://taiyuan.rentsite.example:20006/houseForPc/getHouseInitList?flag=1";
    /**
     * Neither this nor WAP_BASE_URL ends with a slash, unlike BASE_URL and WEB_BASE_URL.
     */
    public static String OVERSEAS_BASE_URL = "http://mobile.overseashome.example";
    public static String EXTRA_URL = "";

    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;

    public static final int CODE_12289 = 12289;
    public static final int CODE_12290 = 12290;
    public static final int CODE_12292 = 12292;

    public static final String CITY_ID_KEY = "cityId_key";

    public static final int CODE_16385 = 16385;
    public static final int CODE_16386 = 16386;
    public static final int CODE_16387 = 16387;

    public static final int CODE_20481 = 20481;
    public static final int CODE_20482 = 20482;
    public static final int CODE_20483 = 20483;

    /**
     * CODE_200 is an int, while SUCCESS_CODE holds the same digits as a String, so comparing one
     * with the other needs a conversion first.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_200 = 200;
    public static final int CODE_10 = 10;

    /**
     * FIRST_RANGE has 1000 / 10 = 100 steps, giving 101 stops. SECOND_RANGE has 10000 / 500 = 20
     * steps, giving 21 stops. All six bounds are mutable.
     */
    public static int FIRST_RANGE_MIN = 0;
    public static int FIRST_RANGE_MAX = 1000;
    public static int FIRST_RANGE_STEP = 10;
    public static int SECOND_RANGE_MIN = 0;
    public static int SECOND_RANGE_MAX = 10000;
    public static int SECOND_RANGE_STEP = 500;

    public static final String HOUSE_SEARCH_BEAN_KEY = "HouseSearchBean";
    public static final String HOUSE_KEYWORD_BEAN_KEY = "HouseKeyWordBean";

    /**
     * SEARCH_TYPE_1 to SEARCH_TYPE_3 are ints, while TYPE_STRING_1 to TYPE_STRING_3 further down
     * hold the same digits as Strings.
     */
    public static final int SEARCH_TYPE_1 = 1;
    public static final int SEARCH_TYPE_2 = 2;
    public static final int SEARCH_TYPE_3 = 3;

    /**
     * houseBean对象用于传值用,
     */
    public static final String HOUSE_BEAN_KEY = "houseBean";
    public static final String PARAM_HOUSE_BEAN_KEY = "paramHouseBean";
    public static final String RENT_HOUSE_HISTORY_BEAN_KEY = "RentHouseHistoryBean";
    public static final String SECOND_HAND_HOUSE_HISTORY_BEAN_KEY = "SecondHandHouseHistoryBean";

    public static final int CODE_4097 = 4097;
    public static final int CODE_4098 = 4098;
    public static final int CODE_8193 = 8193;
    public static final int CODE_8194 = 8194;
    public static final int CODE_8195 = 8195;
    public static final int CODE_9472 = 9472;
    public static final int CODE_9473 = 9473;
    public static final int CODE_9477 = 9477;

    /**
     * EVENT_16385 holds the same value as CODE_16385, so the number alone cannot tell which of the
     * two was meant.
     */
    public static final int EVENT_13568 = 13568;
    public static final int EVENT_16385 = 16385;
    public static final int EVENT_17664 = 17664;
    public static final int EVENT_17920 = 17920;
    public static final int EVENT_18176 = 18176;
    public static final int EVENT_18432 = 18432;
    public static final int EVENT_18688 = 18688;

    /**
     * Sixteen values from 1001 to 2501 in steps of 100. ITEM_1001 and ITEM_2001 share their values
     * with RESULT_1001, STATUS_1001, RESULT_2001 and STATUS_2001.
     */
    public static final int ITEM_1001 = 1001;
    public static final int ITEM_1101 = 1101;
    public static final int ITEM_1201 = 1201;
    public static final int ITEM_1301 = 1301;
    public static final int ITEM_1401 = 1401;
    public static final int ITEM_1501 = 1501;
    public static final int ITEM_1601 = 1601;
    public static final int ITEM_1701 = 1701;
    public static final int ITEM_1801 = 1801;
    public static final int ITEM_1901 = 1901;
    public static final int ITEM_2001 = 2001;
    public static final int ITEM_2101 = 2101;
    public static final int ITEM_2201 = 2201;
    public static final int ITEM_2301 = 2301;
    public static final int ITEM_2401 = 2401;
    public static final int ITEM_2501 = 2501;

    /**
     * HEIGHT_332 and SIZE_332 share the value 332.
     */
    public static final int WIDTH_335 = 335;
    public static final int HEIGHT_332 = 332;
    public static final int SIZE_332 = 332;

    public static final String KEYWORD_FOR_SEARCH_KEY = "keywordForSsearch";

    public static final String IS_NEED_START_HOUSE_LIST_ACTIVITY = "isNeedStartHouseListActivity";
    public static final String HOUSE_LIST_INTERFACE_SELECT_KEY = "houseListInterfaceSelect";
    public static final String DEMAND_SWITCH_RENT_KEY = "DemandSwitchRent";
    public static final String DEMAND_SWITCH_SECOND_KEY = "DemandSwitchSecond";

    public static final String IS_RESET_HOUSE_CONDITION_SET = "isResetHouseConditionSet";

    public static final String COMMUNITY_ID_KEY = "communityId";
    public static final String COMMUNITY_NAME_KEY = "communityName";
    public static final String COMMUNITY_BROKER_ID_KEY = "communityBrokerId";
    public static final int CODE_257 = 257;

    /**
     * These codes are Strings, so they must be compared with equals, not with the int constants
     * that have the same digits.
     */
    public static final String TYPE_STRING_1 = "1";
    public static final String TYPE_STRING_2 = "2";
    public static final String TYPE_STRING_3 = "3";

    public static final String IS_SHOW_SAVE_SMART_SELECT = "isShowSaveSmartSelect";

    public static final String DYNAMIC_HOUSE_LAYOUT_TYPE_KEY = "DynamicHouselayoutType";
    public static final int LAYOUT_TYPE_0 = 0;
    public static final int LAYOUT_TYPE_1 = 1;
    public static final int LAYOUT_TYPE_2 = 2;

    /**
     * These two key values are upper case, unlike most keys in this class.
     */
    public static final String SMART_HOUSE_NUM_KEY = "SMART_HOUSE_NUM";
    public static final String SMART_HOUSE_BEAN_KEY = "SMART_HOUSE_BEAN";
    public static final String NEED_LOGIN_KEY = "needlogin";

    public static final String TITLE_SECRETARY = "爱家小秘书";
    public static final String TITLE_HOUSE_CARD = "选房卡";
    public static final String TITLE_COMMUNITY_DYNAMIC = "小区动态";
    public static final String TITLE_HOUSE_DYNAMIC = "房源动态";
    public static final String TITLE_LATEST_ACTIVITY = "最新活动";

    public static final String MESSAGE_COUNT_KEY = "MESSAGE_COUNT";
    public static final String SMART_CARD_HISTORY_CHANGE_ACTION = "smartCardHistoryChangeAction";

    public static final String HOUSE_LIST_KEYWORD_KEY = "houselistKeyword";

    public static final String SMART_HOUSE_LIST_PARAM_KEY = "SmartHouseListParam";
    public static final String IS_USE_SMART_SELECT = "isUseSmartSelect";
    /**
     * 定位成功的纬度参数
     */
    public static double LATITUDE;
    /**
     * 定位成功的经度参数
     */
    public static double LONGITUDE;

    public static final String HOUSE_ID_KEY = "hid";

    public static final String GET_SUBWAY_FROM_DB_ACTION = "getSubwayFromDb";

    public static final String GET_DISTRICT_DATA_FROM_DB_ACTION = "getDistrictDataFromDb";

    /**
     * CATEGORY_ and HOUSE_CATEGORY_ hold the same values, 0 to 2, so either set matches the same
     * numbers.
     */
    public static final int  CATEGORY_0 = 0;
    public static final int CATEGORY_1 = 1;
    public static final int CATEGORY_2 = 2;
    public static final int HOUSE_CATEGORY_0 = 0;
    public static final int HOUSE_CATEGORY_1 = 1;
    public static final int HOUSE_CATEGORY_2 = 2;

    public static final String HOUSE_CONDITION_SKIP_SELECT = "houseConditionSkipSelect";

    /**
     * BROKER_ID_KEY ("brokerid") and BROKER_ID_PARAM ("brokerId") differ only in case. String keys
     * are case-sensitive, so these are two different keys.
     */
    public static final String BROKER_ID_KEY = "brokerid";

    /**
     * 新房id
     */
    public static final String WHOUSE_ID_KEY = "whouseid";

    public static final int  LEVEL_10 = 10;
    public static final int  LEVEL_20 = 20;
    public static final int  LEVEL_30 = 30;
    public static final int  LEVEL_40 = 40;
    public static final int  LEVEL_120 = 120;

    public static final String STORE_SEARCH_KEYWORD_KEY = "StoreSearchKeyWord";
    public static final String FIND_STORE_SEARCH_TYPE_KEY = "FindStoreSearchType";

    public static final int RESULT_100 = 100;
    public static final int  RESULT_300 = 300;
    public static final int  RESULT_1001 = 1001;
    public static final int  RESULT_2001 = 2001;

    public static final int STATUS_1001 = 1001;
    public static final int STATUS_2001 = 2001;
    public static final int STATUS_1501 = 1501;
    public static final int STATUS_501 = 501;

    public static final String BROKER_ID_PARAM = "brokerId";
    public static final String CONTRACT_LIST_KEY = "ContractList";
    public static final String RECEIPT_RESULT_BEAN_KEY = "ReceiptResultBean";
    /**
     * Yes and no are the Strings "1" and "0", so checks must use equals, not an int comparison.
     */
    public static final String STRING_YES = "1";
    public static final String STRING_NO = "0";
    /**
     * Unlike the final keys around it, this one is not final, so a reassignment changes it for
     * every reader.
     */
    public static String AGENT_DETAIL_SHOW_FLAG_KEY = "AgentDetailShowFlag";
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final String ID_TYPE_KEY = "idType";
    public static final int ID_TYPE_1 = 1;
    public static final int ID_TYPE_2 = 2;
    public static final int ID_TYPE_3 = 3;
    public static final String HOUSE_TITLE_KEY = "houseTitle";
    public static final String IS_EDIT_KEY = "isEdit";
    public static final String IS_FROM_WEB_ACTIVITY_KEY = "isFromWebActivity";
    public static final int EDIT_STATE_0 = 0;
    public static final int EDIT_STATE_1 = 1;

}
