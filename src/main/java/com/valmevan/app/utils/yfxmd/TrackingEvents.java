/*
 * Holds the app's analytics event names as static strings and lookup tables, and hands them out by
 * field or by integer index. Each named key field joins "Android_", Constants.DEFAULT_CITY_NAME,
 * "_" and a "page:button" label once, when the class is initialized. Three parallel arrays are
 * read by index: eventSuffixes gives a page name, buttonNames a button label, and pageNames a
 * ready "_page:button" tail. getEventName and buildEventName wrap a page name in a city or caller
 * prefix. A separate set of short success keys maps to a 1-based id through getSuccessEventId.
 * Every field and method is static, and the public String fields are not final, so other code can
 * reassign them.
 */
package com.valmevan.app.utils.yfxmd;

import android.util.Log;

import com.valmevan.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类 里面放的是事件的key值 和相应的事件ID，将所有的事件统一放到这里管理
 * <p>
 * 事件名格式为：Android_城市名_页面:按钮
 */
public class TrackingEvents {

    /**
     * Set to the default city name at class initialization; the methods below read
     * Constants.DEFAULT_CITY_NAME directly rather than this field.
     */
    private static String appChannel = Constants.DEFAULT_CITY_NAME;
    //自定义一些事件的key值
    public static String loginPageLoginButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "登录页:登录按钮";
    /**
     * Every key here follows the same pattern: "Android_", then the default city name, then "_",
     * then a "page:button" label. For a city name X this one becomes "Android_X_登录页:登陆成功". The
     * value is fixed when the class is initialized, so it keeps the city name in effect at that
     * moment, while getEventName reads the constant again on each call.
     */
    public static String loginPageLoginSuccess = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "登录页:登陆成功";
    /**
     * Being public and not final, any of these keys can be reassigned by other code. Readers see
     * whatever value was last stored, because nothing here rebuilds them.
     */
    public static String registerPageRegisterButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "注册页:注册按钮";
    /**
     * The label is split across two literals, but concatenation gives exactly the same text as a
     * single literal, so the key is "Android_" + city + "_注册页:注册成功".
     */
    public static String registerPageRegisterSuccess = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "注册页"
            + ":注册成功";
    /**
     * The buy home page group starts here. The fields keep the same order as pageNames from index
     * 6 on, so pageNames[6], "_买房首页:城市选择按钮", is this key's text after the city name.
     */
    public static String buyHomeCityButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:城市选择按钮";
    public static String buyHomeSearchButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:搜索按钮";
    public static String buyHomeSecondHandButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:二手房按钮";
    /**
     * Written on a single line, yet built the same way as its neighbours: prefix, city,
     * underscore, then the page:button label.
     */
    public static String buyHomeNewHouseButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_" + "买房首页:新房房按钮";
    public static String buyHomeOverseasButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:海外按钮";
    public static String buyHomeMapSearchButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:地图找房按钮";
    public static String buyHomeCommunityButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:小区按钮";
    public static String buyHomePriceQueryButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:查房价按钮";
    public static String buyHomeFindAgentButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:找经纪人按钮";
    public static String buyHomeFindStoreButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:找门店按钮";

    public static String buyHomeCalculatorButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:计算器按钮";
    public static String buyHomeMessageButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:消息按钮";
    public static String buyHomeMineButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:我的按钮";
    public static String buyHomeStartSearchButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:开始找房按钮";
    public static String buyHomeAddDemandButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:添加需求按钮";
    public static String buyHomeSmartBuyCard = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:智能买房卡片";
    public static String buyHomeSmartSearchPage = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:买房智能搜索页";
    /**
     * Split into three literals only in the source; the value equals "Android_" + city +
     * "_买房首页:有好房左1".
     */
    public static String buyHomeGoodHouseLeft1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房"
            + "首页:有好房左1";
    public static String buyHomeGoodHouseLeft2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:有好房左2";
    public static String buyHomeGoodHouseRight1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:有好房右1";
    public static String buyHomeGoodHouseRight2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:有好房右2";
    public static String buyHomeKnowledge1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:购房知识1";
    public static String buyHomeKnowledge2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:购房知识2";
    public static String buyHomeTips1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:锦囊妙计1";
    public static String buyHomeTips2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:锦囊妙计2";
    public static String buyHomeReviewLeft1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:小区评测左1";
    public static String buyHomeReviewRight1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:小区评测右1";
    public static String buyHomeReviewLeft2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:小区评测左2";
    public static String buyHomeReviewRight2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "买房首页:小区评测右2";
    /**
     * Second-hand listing keys begin here. Counting through the buy home group, this field lines
     * up with pageNames[35], "_二手房列表页:智能选房按钮".
     */
    public static String secondHandListSmartPickButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "二手房列表页:智能选房按钮";
    public static String secondHandListDistrictButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "二手房列表页:城区按钮";
    public static String secondHandListRentButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "二手房列表页:租金按钮";
    public static String secondHandListMapButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "二手房列表页:地图按钮";
    public static String secondHandListInfoButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "二手房列表页:信息按钮";
    /**
     * The page segment of this detail group is written literally here, independent of the strings
     * in pageNames. Editing one does not update the other.
     */
    public static String secondHandDetailMapButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "二手房列详情:地图按钮";
    public static String secondHandDetailCalculatorButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "二手房列详情:计算器按钮";
    public static String secondHandDetailFollowButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "二手房列详情:关注按钮";
    public static String secondHandDetailShareButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "二手房列详情:分享按钮";
    public static String secondHandDetailShareSuccess = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "二手房列详情:分享成功";
    public static String secondHandDetailContactAgentButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "二手房列详情:联系经纪人按钮";
    public static String secondHandAgentPhoneButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "二手选择经纪人页:电话按钮";
    public static String secondHandAgentInfoButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "二手选择经纪人页:信息按钮";
    /**
     * Rent home page group. A label such as the city picker appears on several pages, but the page
     * segment before the colon differs, so these keys never collide with the buy home ones.
     */
    public static String rentHomeCityButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:城市选择按钮";
    public static String rentHomeSearchButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:搜索按钮";
    public static String rentHomeRegularRentButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:普租按钮";
    public static String rentHomeApartmentButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:公寓按钮";
    public static String rentHomeMapSearchButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:地图找房按钮";
    public static String rentHomeFindStoreButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:找门店按钮";
    public static String rentHomeFindAgentButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:找经纪人按钮";
    public static String rentHomeAddDemandButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:添加需求按钮";
    public static String rentHomeStartSearchButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:开始找房按钮";
    public static String rentHomeSmartRentCard = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:智能租房卡片";
    public static String rentHomeMessageButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:消息按钮";
    public static String rentHomeMineButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:我的按钮";
    public static String rentHomeGoodHouseLeft1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:有好房左1";
    public static String rentHomeGoodHouseLeft2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:有好房左2";
    public static String rentHomeGoodHouseRight1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:有好房右1";
    public static String rentHomeGoodHouseRight2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:有好房右2";
    public static String rentHomeKnowledge1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:租房知识1";
    public static String rentHomeKnowledge2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:租房知识2";
    public static String rentHomeTips1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:锦囊妙计1";
    public static String rentHomeTips2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:锦囊妙计2";
    public static String rentHomeReviewLeft1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:小区评测左1";
    public static String rentHomeReviewRight1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:小区评测右1";
    public static String rentHomeReviewLeft2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:小区评测左2";
    public static String rentHomeReviewRight2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房首页:小区评测右2";
    /**
     * Follows the rent home review keys and lines up with pageNames[72], "_租房智能搜索页:搜索按钮". Index 72
     * of eventSuffixes holds the bare page name "租房智能搜索页".
     */
    public static String rentSmartSearchButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "租房智能搜索页:搜索按钮";
    /**
     * Regular rent list keys reuse the button labels of the second-hand list group; only the page
     * segment tells them apart.
     */
    public static String regularRentListSmartPickButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "普租列表页:智能选房按钮";
    public static String regularRentListDistrictButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "普租列表页:城区按钮";
    public static String regularRentListRentButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "普租列表页:租金按钮";
    public static String regularRentListMapButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "普租列表页:地图按钮";
    public static String regularRentListInfoButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "普租列表页:信息按钮";
    public static String regularRentDetailMapButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "普租详情页:地图按钮";
    public static String regularRentDetailCalculatorButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "普租详情页:计算器按钮";
    public static String regularRentDetailFollowButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "普租详情页:关注按钮";
    public static String regularRentDetailShareButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "普租详情页:分享按钮";
    public static String regularRentDetailShareSuccess = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "普租详情页:分享成功";
    public static String regularRentDetailContactAgentButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "普租详情页:联系经纪人按钮";
    public static String regularRentAgentPhoneButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "普租选择经纪人页:电话按钮";
    public static String regularRentAgentInfoButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "普租选择经纪人页:信息按钮";
    /**
     * Owner home page group. ownerHomeSellButton is a press on the owner home page, while
     * ownerSellPublishButton below belongs to a different page segment, so the two keys are
     * distinct even though both concern selling.
     */
    public static String ownerHomeCityButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主首页:城市选择按钮";
    public static String ownerHomeSearchButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主首页:搜索按钮";
    public static String ownerHomeSellButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主首页:卖房按钮";
    /**
     * The owner publish flows come in pairs: a button-press key and a matching success key, which
     * differ only after the colon.
     */
    public static String ownerSellPublishButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主我要卖房:发布房源按钮";
    public static String ownerSellPublishSuccess = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主我要卖房:发布房源成功";
    public static String ownerRentOutPublishButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主我要出租:发布房源按钮";
    public static String ownerRentOutPublishSuccess = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主我要出租:发布房源成功";
    public static String ownerHomeRentOutButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主首页:出租按钮";
    public static String ownerHomeKnowledge1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主首页:房产知识1";
    public static String ownerHomeKnowledge2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主首页:_业主知识2";
    public static String ownerHomeTips1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主首页:锦囊妙计1";
    public static String ownerHomeTips2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主首页:锦囊妙计2";
    public static String ownerHomeReviewLeft1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主首页:小区评测左1";
    public static String ownerHomeReviewRight1 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主首页:小区评测右1";
    public static String ownerHomeReviewLeft2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主首页:小区评测左2";
    public static String ownerHomeReviewRight2 = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主首页:小区评测右2";
    public static String ownerHomeMessageButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主首页:消息按钮";
    public static String ownerHomeMineButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "业主首页:我的按钮";
    /**
     * The mine page keys continue in the same order as pageNames, so the position of a field among
     * the keys still matches its pageNames index.
     */
    public static String mineHomeSmartPickButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我的首页:智能选房按钮";
    public static String mineHomeFollowButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我的首页:我的关注按钮";
    public static String mineHomeHistoryButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我的首页:浏览记录按钮";
    public static String mineHomeAgentButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我的首页:经纪人按钮";
    public static String mineHomeFeedbackButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我的首页:用户反馈按钮";
    public static String mineHomeToolsButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我的首页:购房工具按钮";
    public static String mineHomeContractButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我的首页:合同查询按钮";
    public static String mineHomeSettingsButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我的首页:设置按钮";
    public static String mineHomeBecomeSellerButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我的首页:成为卖家按钮";
    public static String mineHomeMessageButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我的首页:消息按钮";
    /**
     * Feedback keys pair a press event with a success event, just as the publish flows do.
     */
    public static String feedbackSubmitButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "用户反馈:提交按钮";
    public static String feedbackSubmitSuccess = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "用户反馈:提交成功";
    /**
     * The two contract query entries carry no "button" suffix in their label; the text after the
     * colon names the query type.
     */
    public static String contractProgressQuery = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "合同查询:进程查询";
    public static String contractReceiptQuery = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "合同查询:收据查询";
    public static String progressQueryButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "进程查询:查询按钮";
    public static String receiptQueryButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "收据查询:查询按钮";
    /**
     * These owner page flow keys share only the prefix with each other: entry page, publish page
     * and success each have their own page segment, so each must be read from its own field.
     */
    public static String ownerPageSellButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我是业主页:我要卖房按钮";
    public static String sellPagePublishButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我要卖房页:发布房源按钮";
    public static String sellPagePublishSuccess = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我要卖房页:发布房源成功";
    public static String ownerPageRentOutButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我是业主页:我要出租按钮";
    public static String rentOutPagePublishButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我要出租页:发布房源按钮";
    public static String rentOutPagePublishSuccess = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我要出租页:发布房源成功";
    public static String ownerPageEntrustButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "我是业主页:委托认证按钮";
    public static String entrustPageSubmitButton = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "委托认证页:提交按钮";
    /**
     * This is the last named key. Right after it, eventPrefix holds the shared head "Android_" +
     * city + "_". pageNames entries already start with "_", so a full key is rebuilt as "Android_"
     * + city + pageNames[i]. For example, i = 2 gives the same text as loginPageLoginButton, while
     * appending pageNames[i] to eventPrefix yields two underscores.
     */
    public static String entrustPageSubmitSuccess = "Android_" + Constants.DEFAULT_CITY_NAME + "_"
            + "委托认证页:提交成功";
    // 当前城市下事件名的公共前缀
    public static String eventPrefix = "Android_" + Constants.DEFAULT_CITY_NAME + "_";
    // 事件名后缀，格式为 _页面:按钮
    private static final String[] pageNames = {"", "", "_登录页:登录按钮",
            "_登录页:登陆成功", "_注册页:注册按钮", "_注册页:注册成功", "_买房首页:城市选择按钮",
            "_买房首页:搜索按钮", "_买房首页:二手房按钮", "_买房首页:新房房按钮", "_买房首页:海外按钮",
            "_买房首页:地图找房按钮", "_买房首页:小区按钮", "_买房首页:查房价按钮", "_买房首页:找经纪人按钮",
            "_买房首页:找门店按钮", "_买房首页:计算器按钮", "_买房首页:消息按钮", "_买房首页:我的按钮",
            "_买房首页:开始找房按钮", "_买房首页:添加需求按钮", "_买房首页:智能买房卡片", "_买房首页:买房智能搜索页",
            "_买房首页:有好房左1", "_买房首页:有好房左2", "_买房首页:有好房右1", "_买房首页:有好房右2",
            "_买房首页:购房知识1", "_买房首页:购房知识2", "_买房首页:锦囊妙计1", "_买房首页:锦囊妙计2",
            "_买房首页:小区评测左1", "_买房首页:小区评测右1", "_买房首页:小区评测左2", "_买房首页:小区评测右2",
            "_二手房列表页:智能选房按钮", "_二手房列表页:城区按钮", "_二手房列表页:租金按钮", "_二手房列表页:地图按钮",
            "_二手房列表页:信息按钮", "_二手房详情页:地图按钮", "_二手房详情页:计算器按钮", "_二手房详情页:关注按钮",
            "_二手房详情页:分享按钮", "_二手房详情页:分享成功", "_二手房详情页:联系经纪人按钮", "_二手选择经纪人页:电话按钮",
            "_二手选择经纪人页:信息按钮", "_租房首页:城市选择按钮", "_租房首页:搜索按钮", "_租房首页:普租按钮",
            "_租房首页:公寓按钮", "_租房首页:地图找房按钮", "_租房首页:找门店按钮", "_租房首页:找经纪人按钮",
            "_租房首页:添加需求按钮", "_租房首页:开始找房按钮", "_租房首页:智能租房卡片", "_租房首页:消息按钮",
            "_租房首页:我的按钮", "_租房首页:有好房左1", "_租房首页:有好房左2", "_租房首页:有好房右1",
            "_租房首页:有好房右2", "_租房首页:租房知识1", "_租房首页:租房知识2", "_租房首页:锦囊妙计1",
            "_租房首页:锦囊妙计2", "_租房首页:小区评测左1", "_租房首页:小区评测右1", "_租房首页:小区评测左2",
            "_租房首页:小区评测右2", "_租房智能搜索页:搜索按钮", "_普租列表页:智能选房按钮", "_普租列表页:城区按钮",
            "_普租列表页:租金按钮",
            "_普租列表页:地图按钮",
            "_普租列表页:信息按钮",
            "_普租详情页:地图按钮",
            "_普租详情页:计算器按钮",
            "_普租详情页:关注按钮",
            "_普租详情页:分享按钮",
            "_普租详情页:分享成功",
            "_普租详情页:联系经纪人按钮",
            "_普租选择经纪人页:电话按钮",
            "_普租选择经纪人页:信息按钮",
            "_业主首页:城市选择按钮",
            "_业主首页:搜索按钮",
            "_业主首页:卖房按钮",
            "_业主我要卖房:发布房源按钮",
            "_业主我要卖房:发布房源成功",
            "_业主我要出租:发布房源按钮",
            "_业主我要出租:发布房源成功",
            "_业主首页:出租按钮",
            "_业主首页:房产知识1",
            "_业主首页:_业主知识2",
            "_业主首页:锦囊妙计1",
            "_业主首页:锦囊妙计2",
            "_业主首页:小区评测左1",
            "_业主首页:小区评测右1",
            "_业主首页:小区评测左2",
            "_业主首页:小区评测右2",
            "_业主首页:消息按钮",
            "_业主首页:我的按钮",
            "_我的首页:智能选房按钮",
            "_我的首页:我的关注按钮",
            "_我的首页:浏览记录按钮",
            "_我的首页:经纪人按钮",
            "_我的首页:用户反馈按钮",
            "_我的首页:购房工具按钮",
            "_我的首页:合同查询按钮",
            "_我的首页:设置按钮",
            "_我的首页:成为卖家按钮",
            "_我的首页:消息按钮",
            "_用户反馈:提交按钮",
            "_用户反馈:提交成功",
            "_合同查询:进程查询",
            "_合同查询:收据查询", "_进程查询:查询按钮",
            "_收据查询:查询按钮", "_我是业主页:我要卖房按钮",
            "_我要卖房页:发布房源按钮", "_我要卖房页:发布房源成功",
            "_我是业主页:我要出租按钮", "_我要出租页:发布房源按钮",
            "_我要出租页:发布房源成功", "_我是业主页:委托认证按钮",
            "_委托认证页:提交按钮", "_委托认证页:提交成功"};

    // 按钮名称，下标与页面名称一一对应
    private static final String[] buttonNames = {"", "", "登录按钮", "登录成功", "注册按钮",
            "注册成功", "城市选择按钮", "搜索按钮", "二手房按钮",
            "新房按钮", "海外按钮", "地图找房按钮", "小区按钮", "查房价按钮",
            "找经纪人按钮", "找门店按钮", "计算器按钮", "消息按钮",
            "我的按钮", "开始找房按钮", "添加需求按钮", "智能买房卡片",
            "搜索按钮", "有好房左1", "有好房左2", "有好房右1", "有好房右2",
            "购房知识1", "购房知识2", "锦囊妙计1", "锦囊妙计2", "小区评测左1",
            "小区评测右1", "小区评测左2", "小区评测右2", "智能选房按钮",
            "城区按钮", "租金按钮", "地图按钮", "信息按钮", "地图按钮",
            "计算器按钮", "关注按钮", "分享按钮", "分享成功", "联系经纪人按钮",
            "电话按钮", "信息按钮", "城市选择按钮", "搜索按钮", "普租按钮",
            "公寓按钮", "地图找房按钮", "找门店按钮", "找经纪人按钮",
            "添加需求按钮", "开始找房按钮", "智能租房卡片", "消息按钮", "我的按钮",
            "有好房左1", "有好房左2", "有好房右1", "有好房右2", "租房知识1",
            "租房知识2", "锦囊妙计1", "锦囊妙计2", "小区评测左1", "小区评测右1",
            "小区评测左2", "小区评测右2", "搜索按钮", "智能选房按钮", "城区按钮",
            "租金按钮", " 地图按钮", "信息按钮", "地图按钮", " 计算器按钮", " 关注按钮",
            "分享按钮", "分享成功", "联系经纪人按钮", "电话按钮", "信息按钮", "城市选择按钮",
            "搜索按钮", "卖房按钮", "发布房源按钮", "发布房源成功", "发布房源按钮", "发布房源成功",
            "出租按钮", "房产知识1", "业主知识2", "锦囊妙计1", "锦囊妙计2", "小区评测左1",
            "小区评测右1", "小区评测左2", "小区评测右2", "消息按钮", "我的按钮",
            "智能选房按钮", "我的关注按钮", "浏览记录按钮", "经纪人按钮", "用户反馈按钮",
            "购房工具按钮", "合同查询按钮", "设置按钮", "成为卖家按钮", "消息按钮",
            "提交按钮", "提交成功", "进程查询", "收据查询", "查询按钮", "查询按钮",
            "我要卖房按钮", "发布房源按钮", "发布房源成功", "我要出租按钮", "发布房源按钮",
            "发布房源成功", "委托认证按钮", "提交按钮", "提交成功", "看房按钮", "预约看房",
            "立即约看按钮", "加入选房袋按钮", "选房袋按钮", "立即约看按钮", "删除按钮",
            "提交预约按钮", "提交预约成功", "已完成按钮", "全部按钮", "选房袋按钮",
            "去选房按钮", "评价经纪人按钮", "取消按钮", "确认取消", "评价经纪人按钮",
            "查看评价按钮", "看房按钮", "3d看房按钮", "分享按钮", "分享成功", "触发弹窗",
            "弹窗按钮", "选房萌宠", "大礼包", "新房频道", "城区筛选按钮", "分享按钮",
            "分享按钮", "分享按钮", "分享按钮", "带看记录-电话", "带看记录-爱聊",
            "选房卡按钮", "城区按钮", "均价", "更多", "更多-楼龄", "更多-楼型",
            "二手房套数按钮", "租房套数按钮", "更多小区信息按钮", "成交记录更多",
            "经纪人-电话", "经纪人-爱聊", "关注按钮", "分享按钮", "分享成功",
            "联系经纪人", "联系经纪人-爱聊", "联系经纪人-电话", "有好房更多按钮",
            "购房知识更多按钮", "锦囊妙计更多按钮", "小区评测更多按钮", "市场行情",
            "有好房更多按钮", "租房知识更多按钮", "锦囊妙计更多按钮", "小区评测更多按钮",
            "房产知识更多按钮", "小区评测更多按钮", "市场行情", "登录领取按钮",
            "登录状态下领取成功", "登录后领取成功", "放弃按钮", "去使用按钮", "继续看房按钮",
            "毕业租房季活动弹窗", "毕业租房季活动入口", "毕业租房季_分享按钮",
            "正在进行", "已领取", "已失效", "毕业租房季卡券_立即使用", "毕业租房季卡券",
            "联系经纪人-电话", "联系经纪人-电话", "带看记录-电话", "带看记录-爱聊",
            "公寓-联系经纪人", "公寓-信息", "公寓-联系经纪人_爱聊", "公寓-联系经纪人_电话",
            "店铺公寓-联系经纪人", "店铺公寓-信息", "店铺公寓-联系经纪人_爱聊", "公寓-联系经纪人-电话",
            "联系经纪人-爱聊", "信息按钮", "分享按钮", "分享按钮", "联系经纪人-电话",
            "联系经纪人-电话", "公寓-带看记录-电话", "带看记录-电话", "带看记录-电话",
            "立即约看", "加入选房袋", "预约看房", "推荐房源d", "推荐房源r", "推荐房源s",
            "推荐房源m", "推荐房源d", "推荐房源r", "推荐房源s", "推荐房源m", "联系经纪人-爱聊",
            "联系经纪人-爱聊", "联系经纪人-爱聊", "联系经纪人-爱聊", "公寓-联系经纪人-爱聊",
            "带看记录-爱聊", "带看记录-爱聊", "带看记录-爱聊", "带看记录-爱聊",
            "公寓-带看记录-爱聊", "关注", "关注", "关注", "关注", "公寓-关注", "取消关注",
            "取消关注", "取消关注", "取消关注", "公寓-取消关注", "关注按钮", "取消关注按钮",
            "带看房评-电话", "带看房评-爱聊", "带看房评-电话", "带看房评-爱聊", "3D看房",
            "3D看房"};

    // 成功事件key
    public static String loginSucEvent = "Login_Suc";
    /**
     * Success keys are plain tokens with no Android or city prefix. getSuccessEventId adds them to
     * its list in a fixed order, so loginSucEvent, declared just above, gets id 1 and this one
     * gets id 2.
     */
    public static String registerSucEvent = "Register_Suc";
    /**
     * Gets id 3 in getSuccessEventId.
     */
    public static String ailiaoSucEvent = "Ailiao_Suc";
    /**
     * Gets id 4 in getSuccessEventId.
     */
    public static String exSubscribeSucEvent = "ExSubscribe_Suc";
    /**
     * Gets id 5; getSuccessEventId("ExContact_Suc") finds it at list position 4 and adds one.
     */
    public static String exContactSucEvent = "ExContact_Suc";
    /**
     * Gets id 6 in getSuccessEventId.
     */
    public static String reContactSucEvent = "ReContact_Suc";
    /**
     * Gets id 7 in getSuccessEventId.
     */
    public static String sellEntrustSucEvent = "SellEntrust_Suc";
    /**
     * Gets id 8, the highest value getSuccessEventId can return. Ids follow the order of the add
     * calls in that method, not the order of these declarations.
     */
    public static String rentEntrustSucEvent = "RentEntrust_Suc";

    // 页面名称
    private static final String[] eventSuffixes = {"", "", "登录页", "登录页", "注册页",
            "注册页", "买房首页", "买房首页", "买房首页", "买房首页", "买房首页", "买房首页",
            "买房首页", "买房首页", "买房首页", "买房首页", "买房首页", "买房首页", "买房首页",
            "买房首页", "买房首页", "买房首页", "买房智能搜索页", "买房首页", "买房首页",
            "买房首页", "买房首页", "买房首页", "买房首页", "买房首页", "买房首页", "买房首页",
            "买房首页", "买房首页", "买房首页", "二手房列表页", "二手房列表页", "二手房列表页", "二手房列表页",
            "二手房列表页", "二手房详情页", "二手房详情页", "二手房详情页", "二手房详情页", "二手房详情页",
            "二手房详情页", "二手选择经纪人页", "二手选择经纪人页", "租房首页", "租房首页", "租房首页",
            "租房首页", "租房首页", "租房首页", "租房首页", "租房首页", "租房首页", "租房首页",
            "租房首页", "租房首页", "租房首页", "租房首页", "租房首页", "租房首页", "租房首页",
            "租房首页", "租房首页", "租房首页", "租房首页", "租房首页", "租房首页", "租房首页",
            "租房智能搜索页", "普租列表页", "普租列表页", "普租列表页", "普租列表页",
            "普租列表页", "普租详情页", "普租详情页", "普租详情页", "普租详情页", "普租详情页",
            "普租详情页", "普租选择经纪人页", "普租选择经纪人页", "业主首页", "业主首页", "业主首页",
            "业主我要卖房", "业主我要卖房", "业主我要出租", "业主我要出租", "业主首页", "业主首页",
            "业主首页", "业主首页", "业主首页", "业主首页", "业主首页", "业主首页", "业主首页",
            "业主首页", "业主首页", "我的首页", "我的首页", "我的首页", "我的首页", "我的首页",
            "我的首页", "我的首页", "我的首页", "我的首页", "我的首页", "用户反馈页",
            "用户反馈页", "合同查询页", "合同查询页", "进程查询页", "收据查询页", "我是业主页",
            "我要卖房页", "我要卖房页", "我是业主页", "我要出租页", "我要出租页", "我是业主页",
            "委托认证页", "委托认证页", "买房首页", "二手房详情页", "二手房详情页",
            "二手房详情页", "二手房详情页", "二手房选房袋页面", "二手房选房袋页面", "二手房立即预约页面",
            "二手房立即预约页面", "我的行程页", "我的行程页", "我的行程页", "我的行程页", "我的行程页",
            "行程详情页", "行程详情页", "行程详情页", "行程详情页", "租房首页", "二手房详情页",
            "3D房源详情页", "3D房源详情页", "领口罩弹窗", "首页", "首页", "首页", "首页",
            "房价行情页", "小区测评详情页", "有好房详情页", "房产知识详情页", "锦囊妙计详情页",
            "二手房详情页", "二手房详情页", "小区列表页", "小区列表页", "小区列表页",
            "小区列表页", "小区列表页", "小区列表页", "小区详情页", "小区详情页", "小区详情页",
            "小区详情页", "小区详情页", "小区详情页", "小区详情页", "小区详情页", "小区详情页",
            "小区详情页", "小区详情页", "小区详情页", "买房首页", "买房首页",
            "买房首页", "买房首页", "买房首页", "租房首页", "租房首页", "租房首页", "租房首页",
            "业主首页", "业主首页", "业主首页", "普租详情页", "普租详情页", "普租详情页",
            "普租详情页", "普租详情页", "普租详情页", "买房首页", "买房首页", "毕业租房季活动页",
            "我的卡券", "我的卡券", "我的卡券", "我的卡券", "我的卡券", "二手房详情页",
            "普租详情页", "普租详情页", "普租详情页", "普租内公寓房源详情页", "普租内公寓房源详情页",
            "普租内公寓房源详情页", "普租内公寓房源详情页", "店铺公寓房源详情页", "店铺公寓房源详情页",
            "店铺公寓房源详情页", "普租内公寓房源详情页", "普租详情页", "普租选择经纪人页",
            "精彩活动页", "精彩活动页", "二手房店铺详情页", "普租店铺详情页",
            "普租内公寓房源详情页", "普租店铺详情页", "二手房店铺详情页", "二手房店铺详情页",
            "二手房店铺详情页", "二手房店铺详情页", "二手房店铺详情页", "二手房店铺详情页",
            "二手房店铺详情页", "二手房店铺详情页", "二手房详情页", "二手房详情页", "二手房详情页",
            "二手房详情页", "二手房详情页", "二手房店铺详情页", "普租详情页", "普租店铺详情页",
            "普租内公寓房源详情页", "二手房详情页", "普租详情页", "二手房店铺详情页",
            "普租店铺详情页", "普租内公寓房源详情页", "二手房详情页", "普租详情页",
            "二手房店铺详情页", "普租店铺详情页", "普租内公寓房源详情页", "二手房详情页",
            "普租详情页", "二手房店铺详情页", "普租店铺详情页", "普租内公寓房源详情页", "小区详情页",
            "小区详情页", "二手房详情页", "二手房详情页", "二手房店铺详情页", "二手房店铺详情页",
            "二手房详情页", "二手房店铺详情页"};

    /**
     * Private, so the class cannot be constructed from outside; all use goes through its static
     * members.
     */
    private TrackingEvents() {
        // The throw also stops construction through reflection that overrides access, which the
        // private modifier alone would not prevent.
        throw new IllegalStateException("不允许实例化");
    }

    /**
     * 获取当前城市下的事件名
     *
     * @param index 页面名称在数组中的位置
     * @return 拼接后的事件名
     */
    public static String getEventName(int index) {
        // Builds "Android_" + city + "_" + page name. The page comes from eventSuffixes, not
        // pageNames, so no button label is included: with city X, index 2 gives "Android_X_登录页".
        // Indexes 0 and 1 hold "", which gives just "Android_X_". A negative index, or one at or
        // past eventSuffixes.length, throws ArrayIndexOutOfBoundsException before anything is
        // logged.
        String value = new StringBuffer().append("Android_").append(
                Constants.DEFAULT_CITY_NAME).append("_").append(eventSuffixes[index]).toString();
        // Every call writes the built name to the debug log under tag "wh"; buildEventName does
        // not log.
        Log.d("wh", "value==" + value);
        return value;
    }

    /**
     * 以自定义前缀生成事件名
     *
     * @param index  页面名称在数组中的位置
     * @param prefix 自定义前缀
     * @return 拼接后的字符串
     */
    public static String buildEventName(int index, String prefix) {
        // Same layout as getEventName, but with the caller's prefix in the city slot: prefix "Y"
        // and index 6 yield "Android_Y_买房首页". StringBuffer appends a null prefix as the text
        // "null". The index range rule is the same as in getEventName.
        String value = new StringBuffer().append("Android_").append(
                prefix).append("_").append(eventSuffixes[index]).toString();
        return value;
    }

    /**
     * 获取页面名称
     *
     * @param index 页面名称在数组中的位置
     * @return 页面名称
     */
    public static String getPageName(int index) {
        // Reads the same array that getEventName wraps, so getEventName(i) equals "Android_" +
        // Constants.DEFAULT_CITY_NAME + "_" + getPageName(i) for any valid i.
        return eventSuffixes[index];
    }

    /**
     * 获取按钮名称
     *
     * @param index 按钮名称在数组中的位置
     * @return 按钮名称
     */
    public static String getButtonName(int index) {
        // Reads buttonNames, whose index i is meant to pair with getPageName(i): index 2 gives
        // "登录按钮" against page "登录页". Each getter checks bounds only against its own array, so an
        // index that works here is not guaranteed to work in another getter.
        return buttonNames[index];
    }

    /**
     * 获取事件名后缀（_页面:按钮）
     *
     * @param index 后缀在数组中的位置
     * @return 事件名后缀
     */
    public static String getEventSuffix(int index) {
        // Returns a ready tail that starts with "_" and already holds both page and button. For
        // example, index 2 gives "_登录页:登录按钮", and indexes 0 and 1 return "".
        return pageNames[index];
    }

    /**
     * 获取成功事件的id值，未知事件返回0
     *
     * @param eventName 成功事件key
     * @return 从1开始的事件id
     */
    public static int getSuccessEventId(String eventName) {
        // The list is rebuilt on every call from the current field values, so a reassigned success
        // key takes effect at once, at the cost of eight adds per lookup.
        List<String> temp = new ArrayList<String>();
        // Position 0 holds loginSucEvent, which the +1 in the return turns into id 1.
        temp.add(loginSucEvent);
        temp.add(registerSucEvent);
        temp.add(ailiaoSucEvent);
        temp.add(exSubscribeSucEvent);
        temp.add(exContactSucEvent);
        temp.add(reContactSucEvent);
        temp.add(sellEntrustSucEvent);
        temp.add(rentEntrustSucEvent);
        // indexOf compares with equals and returns the first match or -1. Known keys therefore map
        // to 1 through 8, and any other string maps to 0. Null also maps to 0 as long as no key
        // field has been set to null. Matching is case sensitive, so "login_suc" gives 0.
        return temp.indexOf(eventName) + 1;
    }

}
