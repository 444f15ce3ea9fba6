/*
 * Declares the app's HTTP contract with its back end as a Retrofit interface. A Retrofit instance
 * turns it into the client that the rest of the program calls. Nearly every method is a
 * form-encoded POST whose path template takes its city and version segments from @Path arguments
 * and whose body is built from @Field arguments, and the reply is parsed into an ApiResponse that
 * wraps a model class. Several server routes are declared more than once with different field sets
 * or result types, so the method a caller picks decides both what is sent and how the reply is
 * read. Three multipart uploads, two downloads from absolute URLs and one query-string GET
 * complete the set; the interface itself holds no state and needs no call order.
 */
package com.valmevan.app.net;

import com.valmevan.app.model.LinkItem;
import com.valmevan.app.agent.AgentInfoResponse;
import com.valmevan.app.agent.AgentList;
import com.valmevan.app.agent.AgentListResponse;
import com.valmevan.app.agent.AgentPageData;
import com.valmevan.app.agent.AgentRecord;
import com.valmevan.app.agent.BrokerRatingList;
import com.valmevan.app.agent.BuyRecordResponse;
import com.valmevan.app.agent.HaveDataFlags;
import com.valmevan.app.listing.HomePageData;
import com.valmevan.app.model.weather.CommunitySuggestResult;
import com.valmevan.app.model.weather.WeatherId;
import com.valmevan.app.model.detail.CommDetailBean;
import com.valmevan.app.model.detail.CommunityListResult;
import com.valmevan.app.model.detail.NeighborhoodResult;
import com.valmevan.app.community.CommunityDetail;
import com.valmevan.app.contract.ContractResult;
import com.valmevan.app.contract.Receipt;
import com.valmevan.app.push.payload.EventCouponList;
import com.valmevan.app.push.payload.EventList;
import com.valmevan.app.push.payload.IosPayload;
import com.valmevan.app.push.payload.PushSetting;
import com.valmevan.app.model.history.UserCommunityList;
import com.valmevan.app.community.model.CommunityAround;
import com.valmevan.app.community.model.CommunityOverview;
import com.valmevan.app.model.history.BrowseHistory;
import com.valmevan.app.push.payload.CommunityFavorites;
import com.valmevan.app.model.house.CommunityHouseList;
import com.valmevan.app.model.history.ExchangeBrowseResult;
import com.valmevan.app.model.history.HouseListData;
import com.valmevan.app.model.history.RentBrowseResult;
import com.valmevan.app.model.history.RentHouseListResult;
import com.valmevan.app.bean.AppUpdateBean;
import com.valmevan.app.bean.CalloutData;
import com.valmevan.app.bean.CaptchaResult;
import com.valmevan.app.bean.HomeData;
import com.valmevan.app.bean.LabelResponse;
import com.valmevan.app.bean.MaskData;
import com.valmevan.app.bean.RentActivityItemListBean;
import com.valmevan.app.bean.RentActivityListBean;
import com.valmevan.app.bean.ServiceEntriesBean;
import com.valmevan.app.bean.SubWayLineBean;
import com.valmevan.app.bean.SubWayStationBean;
import com.valmevan.app.model.house.BrainChooseResult;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.broker.AgentCommentList;
import com.valmevan.app.broker.BrokerDetail;
import com.valmevan.app.broker.RentBrokerInfo;
import com.valmevan.app.broker.RentCommunityInfo;
import com.valmevan.app.broker.ZuDealBean;
import com.valmevan.app.broker.ContractRecordList;
import com.valmevan.app.broker.ExchangeHouseLookRecord;
import com.valmevan.app.broker.HouseDetail;
import com.valmevan.app.broker.SoldHouseDetail;
import com.valmevan.app.broker.RentHouseDetail;
import com.valmevan.app.broker.HouseExchangeInfo;
import com.valmevan.app.broker.HouseListResult;
import com.valmevan.app.broker.HouseLookRecord;
import com.valmevan.app.broker.LookHouseBroker;
import com.valmevan.app.broker.LookRecordInfo;
import com.valmevan.app.broker.SignedRecordList;
import com.valmevan.app.search.CommunityInfo;
import com.valmevan.app.search.DistrictBean;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.search.MapCountResult;
import com.valmevan.app.model.message.ActivityListResult;
import com.valmevan.app.model.message.BrokerInfo;
import com.valmevan.app.model.message.ExchangeHouseRecord;
import com.valmevan.app.model.message.QueueRecord;
import com.valmevan.app.model.message.SmartRentHouseRecord;
import com.valmevan.app.vo.BookingDataResponse;
import com.valmevan.app.vo.HouseBrokerList;
import com.valmevan.app.vo.HouseCart;
import com.valmevan.app.vo.OrderDetail;
import com.valmevan.app.vo.OrderFlag;
import com.valmevan.app.vo.OrderList;
import com.valmevan.app.vo.OrderStatus;
import com.valmevan.app.takelook.TakeLookRecord;
import com.valmevan.app.model.quotation.HousePriceStats;
import com.valmevan.app.model.quotation.SearchSuggestResult;
import com.valmevan.app.store.AreaBusyBean;
import com.valmevan.app.store.StoreItem;
import com.valmevan.app.store.StoreListBean;
import com.valmevan.app.bean.upload.BannerItem;
import com.valmevan.app.model.phone.UserInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Only hid is sent, and the reply is read as ExchangeHouseLookRecord. The same rent dklist
     * route is declared again further down as getRentDkDetail, parsed into HouseLookRecord, so the
     * two methods differ only in how the JSON is mapped. With version "v1" the path becomes
     * rent/{city}/v1/dklist.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/dklist")
    Observable<ApiResponse<ExchangeHouseLookRecord>> getRentDkList(@Path("city") String city, @Path("version") String version, @Field("hid") String hid);

    /**
     * The version segment is fixed at v1 in the path rather than passed in, so this call does not
     * follow whatever version the other user routes are given. The four values go out as mobile,
     * code, type and is_new, and any null among them is omitted from the form.
     */
    @FormUrlEncoded
    @POST("user/v1/checkappcaptcha")
    Observable<ApiResponse<CaptchaResult>> checkAppCaptcha(@Field("mobile") String mobile, @Field("code") String code, @Field("type") String type, @Field("is_new") String isNew);

    /**
     * Three fields go into the body; passing null for category leaves that key out entirely
     * instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("index/v1/index")
    Observable<ApiResponse<HomeData>> getIndex(@Field("cityid") String cityId, @Field("type") String type, @Field("category") String category);

    /**
     * The body carries only cityid; if that is null, Retrofit still posts a form, but an empty
     * one.
     */
    @FormUrlEncoded
    @POST("index/v1/callout")
    Observable<ApiResponse<CalloutData>> getCallout(@Field("cityid") String cityId);

    /**
     * Unlike most routes, this path has neither a city nor a version segment. The eight device
     * values are added to the body in parameter order, each URL-encoded so that an "&" or "="
     * inside a brand or model name cannot split the form, and the reply is read as a bare String.
     */
    @FormUrlEncoded
    @POST("common/getmobileinfo")
    Observable<ApiResponse<String>> getMobileInfo(@Field("uniqueid") String uniqueId, @Field("os") String os, @Field("os_version") String osVersion, @Field("app_version") String appVersion, @Field("brand") String brand, @Field("udid") String udid, @Field("model") String model, @Field("cityid") String cityId);

    /**
     * The key channelId is camel case while most keys in this interface are lower case; the server
     * sees keys exactly as written here, so the spelling must be kept.
     */
    @FormUrlEncoded
    @POST("user/v1/querystring")
    Observable<ApiResponse<AppUpdateBean>> getQueryString(@Field("system") String system, @Field("channelId") String channelId);

    /**
     * The body carries a single cityid, and the reply is mapped into LabelResponse.
     */
    @FormUrlEncoded
    @POST("common/label")
    Observable<ApiResponse<LabelResponse>> getLabels(@Field("cityid") String cityId);

    /**
     * Paging is passed as Strings, so the caller converts numbers itself, for example page "2" and
     * pcount "20". The parameters districtId and areaId are sent under the keys qyid and sqid. Any
     * null filter among btype, keywords or psort is dropped from the body.
     */
    @FormUrlEncoded
    @POST("broker/{city}/{version}/list")
    Observable<ApiResponse<AgentListResponse>> getBrokerList(@Path("city") String city, @Path("version") String version, @Field("page") String page, @Field("pcount") String pageCount, @Field("btype") String brokerType, @Field("qyid") String districtId, @Field("sqid") String areaId, @Field("keywords") String keywords, @Field("psort") String sort);

    /**
     * This route uses city_id with an underscore, whereas the callout and label routes use cityid;
     * each key must match its own route exactly.
     */
    @FormUrlEncoded
    @POST("index/{version}/querystr")
    Observable<ApiResponse<ServiceEntriesBean>> getQueryStr(@Path("version") String version, @Field("city_id") String cityId, @Field("type") String type);

    /**
     * The token and queueid go in the form body next to cityid, and the reply is a plain String.
     */
    @FormUrlEncoded
    @POST("index/{version}/customermobile")
    Observable<ApiResponse<String>> getCustomerMobile(@Path("version") String version, @Field("cityid") String cityId, @Field("token") String token, @Field("queueid") String queueId);

    /**
     * This shares the event/v1/home route and all three fields with getRentEventHome below. The
     * only difference is that the reply is mapped into RentActivityItemListBean here.
     */
    @FormUrlEncoded
    @POST("event/v1/home")
    Observable<ApiResponse<RentActivityItemListBean>> getEventHome(@Field("cityid") String cityId, @Field("name") String name, @Field("userid") String userId);

    /**
     * This is the same request as getEventHome, with the reply mapped into RentActivityListBean.
     * Which one to call depends on the shape the screen consumes.
     */
    @FormUrlEncoded
    @POST("event/v1/home")
    Observable<ApiResponse<RentActivityListBean>> getRentEventHome(@Field("cityid") String cityId, @Field("name") String name, @Field("userid") String userId);

    /**
     * The device_id and city_id keys use underscores, and version comes from the path argument.
     */
    @FormUrlEncoded
    @POST("index/{version}/mask")
    Observable<ApiResponse<MaskData>> getMask(@Path("version") String version, @Field("device_id") String deviceId, @Field("city_id") String cityId);

    /**
     * This posts name and userid to event/v1/homelist and maps the reply into
     * RentActivityItemListBean. The next method posts the identical form but reads it as
     * RentActivityListBean.
     */
    @FormUrlEncoded
    @POST("event/v1/homelist")
    Observable<ApiResponse<RentActivityItemListBean>> getEventHomeListData(@Field("name") String name, @Field("userid") String userId);

    /**
     * This is the identical homelist request to getEventHomeListData, differing only in the result
     * type it parses.
     */
    @FormUrlEncoded
    @POST("event/v1/homelist")
    Observable<ApiResponse<RentActivityListBean>> getEventHomeSummary(@Field("name") String name, @Field("userid") String userId);

    /**
     * The eight arguments are sent verbatim after URL encoding under loginname, password, scode,
     * regdevicenumber, regplatform, invitingcode and deviceId. Any hashing or trimming must happen
     * before the call, because nothing here alters the values. Note that deviceId is camel case.
     */
    @FormUrlEncoded
    @POST("user/{version}/register")
    Observable<ApiResponse<UserInfo>> registerUser(@Path("version") String version, @Field("loginname") String loginName, @Field("password") String password, @Field("scode") String smsCode, @Field("regdevicenumber") String regDeviceNumber, @Field("regplatform") String regPlatform, @Field("invitingcode") String invitingCode, @Field("deviceId") String deviceId);

    /**
     * The SMS code travels under scode, the same key the register and forgotpwd routes use for the
     * code.
     */
    @FormUrlEncoded
    @POST("user/{version}/loginbysms")
    Observable<ApiResponse<UserInfo>> loginBySms(@Path("version") String version, @Field("loginname") String loginName, @Field("scode") String smsCode, @Field("regdevicenumber") String regDeviceNumber, @Field("regplatform") String regPlatform);

    /**
     * Only loginname and password are posted, and a successful reply is mapped into the same
     * UserInfo type that the register and SMS login routes return.
     */
    @FormUrlEncoded
    @POST("user/{version}/loginbypwd")
    Observable<ApiResponse<UserInfo>> loginByPassword(@Path("version") String version, @Field("loginname") String loginName, @Field("password") String password);

    /**
     * The third-party openid, nickname and headimg are sent with the device fields and a type; a
     * null headimg is simply omitted.
     */
    @FormUrlEncoded
    @POST("user/{version}/thirdlogin")
    Observable<ApiResponse<UserInfo>> thirdLogin(@Path("version") String version, @Field("openid") String openId, @Field("nickname") String nickname, @Field("headimg") String headImg, @Field("regdevicenumber") String regDeviceNumber, @Field("regplatform") String regPlatform, @Field("type") String type);

    /**
     * The version segment is fixed at v1 here, unlike the sibling broker routes that take it as an
     * argument. The reply is read into the model.message BrokerInfo imported at the top, not the
     * broker.BrokerInfo used by getFriendList.
     */
    @FormUrlEncoded
    @POST("broker/{city}/v1/allinfo")
    Observable<ApiResponse<BrokerInfo>> getBrokerAllInfo(@Path("city") String city, @Field("brokerid") String brokerId, @Field("uid") String uid);

    /**
     * Both brokerid and uid are posted, and the reply is read as AgentInfoResponse.
     */
    @FormUrlEncoded
    @POST("broker/{city}/{version}/info")
    Observable<ApiResponse<AgentInfoResponse>> getBrokerInfo(@Path("city") String city, @Path("version") String version, @Field("brokerid") String brokerId, @Field("uid") String uid);

    /**
     * Only brokerid is sent, and the reply shares the BuyRecordResponse type with
     * getExchangeDealResult, so one parser serves both deal lists.
     */
    @FormUrlEncoded
    @POST("broker/{city}/{version}/rentdealresult")
    Observable<ApiResponse<BuyRecordResponse>> getRentDealResult(@Path("city") String city, @Path("version") String version, @Field("brokerid") String brokerId);

    /**
     * Paging values are Strings here, as in getBrokerList.
     */
    @FormUrlEncoded
    @POST("broker/{city}/{version}/userbrokersrating")
    Observable<ApiResponse<BrokerRatingList>> getUserBrokerRatings(@Path("city") String city, @Path("version") String version, @Field("brokerid") String brokerId, @Field("page") String page, @Field("pcount") String pageCount);

    /**
     * The path has a fixed v1 segment, and the reply is parsed into HaveDataFlags.
     */
    @FormUrlEncoded
    @POST("broker/{city}/v1/brokerinfoshowlist")
    Observable<ApiResponse<HaveDataFlags>> getBrokerInfoShowList(@Path("city") String city, @Field("brokerid") String brokerId, @Field("uid") String uid);

    /**
     * Only brokerid goes in the body, and the reply is read as AgentRecord.
     */
    @FormUrlEncoded
    @POST("broker/{city}/{version}/brokershowlist")
    Observable<ApiResponse<AgentRecord>> getBrokerShowList(@Path("city") String city, @Path("version") String version, @Field("brokerid") String brokerId);

    /**
     * This is the exchange counterpart of getRentDealResult, with the same single brokerid field
     * and the same BuyRecordResponse result type.
     */
    @FormUrlEncoded
    @POST("broker/{city}/{version}/exchangedealresult")
    Observable<ApiResponse<BuyRecordResponse>> getExchangeDealResult(@Path("city") String city, @Path("version") String version, @Field("brokerid") String brokerId);

    /**
     * The reply is read into HomePageData, a type from the listing package, even though the route
     * lives under broker.
     */
    @FormUrlEncoded
    @POST("broker/{city}/{version}/allbrokerinfo")
    Observable<ApiResponse<HomePageData>> getAllBrokerInfo(@Path("city") String city, @Path("version") String version, @Field("brokerid") String brokerId, @Field("uid") String uid);

    /**
     * This posts uid and reads the reply as AgentList, the same type that the agentalllist route
     * returns.
     */
    @FormUrlEncoded
    @POST("user/{version}/agentlist")
    Observable<ApiResponse<AgentList>> getAgentList(@Path("version") String version, @Field("uid") String uid);

    @POST("user/{version}/agentalllist")
    Observable<ApiResponse<AgentList>> getAgentAllList(@Path("version") String version);

    /**
     * This is one of three methods posting to user/{version}/sendsms. This variant adds an int
     * flag, which is always present in the body because a primitive cannot be null, so 0 is sent
     * as "0" rather than omitted.
     */
    @FormUrlEncoded
    @POST("user/{version}/sendsms")
    Observable<ApiResponse<String>> sendSmsWithFlag(@Path("version") String version, @Field("mobile") String mobile, @Field("type") String type, @Field("flag") int flag);

    /**
     * This variant of sendsms sends just mobile and type, with no flag and no code key at all.
     */
    @FormUrlEncoded
    @POST("user/{version}/sendsms")
    Observable<ApiResponse<String>> sendSms(@Path("version") String version, @Field("mobile") String mobile, @Field("type") String type);

    /**
     * The token and uid are posted, and the reply is expected to parse as a Boolean inside
     * ApiResponse.
     */
    @FormUrlEncoded
    @POST("user/{version}/judged")
    Observable<ApiResponse<Boolean>> checkJudged(@Path("version") String version, @Field("token") String token, @Field("uid") String uid);

    /**
     * The reply is a list of IosPayload. The companysid key is shared with the exchange variant
     * getMessageExchangeList.
     */
    @FormUrlEncoded
    @POST("message/{version}/findrent")
    Observable<ApiResponse<ArrayList<IosPayload>>> getMessageRentList(@Path("version") String version, @Field("uid") String uid, @Field("companysid") String companySid);

    /**
     * This method and getMessageQueuesByCity hit the same queues route. This one leaves the cityid
     * key out of the body entirely.
     */
    @FormUrlEncoded
    @POST("message/{version}/queues")
    Observable<ApiResponse<ArrayList<QueueRecord>>> getMessageQueues(@Path("version") String version, @Field("uid") String uid);

    /**
     * This is the same queues request as getMessageQueues plus a cityid field; passing null here
     * yields the same body as the other method.
     */
    @FormUrlEncoded
    @POST("message/{version}/queues")
    Observable<ApiResponse<ArrayList<QueueRecord>>> getMessageQueuesByCity(@Path("version") String version, @Field("uid") String uid, @Field("cityid") String cityId);

    /**
     * This is the exchange counterpart of getMessageRentList, with identical fields and the same
     * list-of-IosPayload result.
     */
    @FormUrlEncoded
    @POST("message/{version}/findexchange")
    Observable<ApiResponse<ArrayList<IosPayload>>> getMessageExchangeList(@Path("version") String version, @Field("uid") String uid, @Field("companysid") String companySid);

    /**
     * This is the findhouse route with only uid; the result is a list of
     * model.house.CommunityHouseList.
     */
    @FormUrlEncoded
    @POST("message/{version}/findhouse")
    Observable<ApiResponse<ArrayList<CommunityHouseList>>> getHouseList(@Path("version") String version, @Field("uid") String uid);

    /**
     * Same parameters and result type as getHouseList, but posted to findcommunityhouse.
     */
    @FormUrlEncoded
    @POST("message/{version}/findcommunityhouse")
    Observable<ApiResponse<ArrayList<CommunityHouseList>>> getCommunityHouseMessages(@Path("version") String version, @Field("uid") String uid);

    /**
     * The cardid is a primitive long, so it is always sent, for example 42 becomes "42". The reply
     * is a single SmartRentHouseRecord.
     */
    @FormUrlEncoded
    @POST("message/{version}/findcardidrent")
    Observable<ApiResponse<SmartRentHouseRecord>> getRentCardDetail(@Path("version") String version, @Field("uid") String uid, @Field("cardid") long cardId);

    /**
     * This mirrors getRentCardDetail for exchange cards and reads the reply into
     * ExchangeHouseRecord.
     */
    @FormUrlEncoded
    @POST("message/{version}/findcardidexchange")
    Observable<ApiResponse<ExchangeHouseRecord>> getExchangeCardDetail(@Path("version") String version, @Field("uid") String uid, @Field("cardid") long cardId);

    /**
     * This route lives under order/{city} with a fixed v1 segment. The orderid is an int and
     * always sent, and a null cancelremark is dropped from the body.
     */
    @FormUrlEncoded
    @POST("order/{city}/v1/deleterouting")
    Observable<ApiResponse<Boolean>> deleteRouting(@Path("city") String city, @Field("orderid") int orderId, @Field("cancelremark") String cancelRemark);

    /**
     * The brokerid and the message content are both posted. The content is URL-encoded, so
     * arbitrary text, including "&", reaches the server intact.
     */
    @FormUrlEncoded
    @POST("message/v1/isforbiddenuser")
    Observable<ApiResponse<String>> checkForbiddenUser(@Field("brokerid") String brokerId, @Field("content") String content);

    /**
     * Only uid is sent; the reply Boolean reports the server's answer.
     */
    @FormUrlEncoded
    @POST("message/{version}/updatebchrentcount")
    Observable<ApiResponse<Boolean>> updateBrokerRentCount(@Path("version") String version, @Field("uid") String uid);

    /**
     * This is the exchange twin of updateBrokerRentCount, with the same single uid field.
     */
    @FormUrlEncoded
    @POST("message/{version}/updatebchexchangecount")
    Observable<ApiResponse<Boolean>> updateBrokerExchangeCount(@Path("version") String version, @Field("uid") String uid);

    /**
     * This third sendsms variant adds a code field; a null code makes the body identical to
     * sendSms.
     */
    @FormUrlEncoded
    @POST("user/{version}/sendsms")
    Observable<ApiResponse<String>> sendSmsCode(@Path("version") String version, @Field("mobile") String mobile, @Field("type") String type, @Field("code") String code);

    /**
     * The phone number goes under the key tell, not mobile as in the sendsms routes, so the keys
     * differ between these two steps.
     */
    @FormUrlEncoded
    @POST("user/{version}/checkverify")
    Observable<ApiResponse<String>> checkVerify(@Path("version") String version, @Field("tell") String tell, @Field("scode") String smsCode, @Field("type") String type);

    /**
     * Four strings go under loginname, oldpasswd, npasswd and cpasswd. This interface does not
     * compare the new and confirm values; it forwards both as given.
     */
    @FormUrlEncoded
    @POST("user/{version}/updatepwd")
    Observable<ApiResponse<String>> updatePassword(@Path("version") String version, @Field("loginname") String loginName, @Field("oldpasswd") String oldPassword, @Field("npasswd") String newPassword, @Field("cpasswd") String confirmPassword);

    /**
     * The new password and the SMS code are posted together, and the reply is a full UserInfo
     * rather than a String.
     */
    @FormUrlEncoded
    @POST("user/{version}/forgotpwd")
    Observable<ApiResponse<UserInfo>> forgotPassword(@Path("version") String version, @Field("loginname") String loginName, @Field("password") String password, @Field("scode") String smsCode);

    /**
     * The path segment is loginout, as the server expects. The reply is mapped into UserInfo.
     */
    @FormUrlEncoded
    @POST("user/{version}/loginout")
    Observable<ApiResponse<UserInfo>> logout(@Path("version") String version, @Field("token") String token, @Field("uid") String uid);

    /**
     * The communityId is a boxed Integer, so null omits the key. The house type is sent as
     * housetype, whereas getUserHouseByMethod sends the same idea as housetypeid.
     */
    @FormUrlEncoded
    @POST("user/{version}/renthouselist")
    Observable<ApiResponse<RentHouseListResult>> getUserRentHouses(@Path("version") String version, @Field("uid") String uid, @Field("communityid") Integer communityId, @Field("housetype") String houseType, @Field("tag") String tag);

    /**
     * This takes the same arguments as getUserRentHouses but posts to exchangehouselist and reads
     * the reply into model.history.HouseListData.
     */
    @FormUrlEncoded
    @POST("user/{version}/exchangehouselist")
    Observable<ApiResponse<HouseListData>> getUserExchangeHouses(@Path("version") String version, @Field("uid") String uid, @Field("communityid") Integer communityId, @Field("housetype") String houseType, @Field("tag") String tag);

    /**
     * The result list is written with its full package name because model.house.CommunityHouseList
     * is imported under the same simple name; the two classes are distinct. A null type omits the
     * key.
     */
    @FormUrlEncoded
    @POST("user/{version}/selectcommunity")
    Observable<ApiResponse<ArrayList<com.valmevan.app.model.history.CommunityHouseList>>> getSelectCommunities(@Path("version") String version, @Field("uid") String uid, @Field("type") Integer type);

    @FormUrlEncoded
    @POST("user/{version}/focus")
    Observable<ApiResponse<String>> focusHouse(@Field("companysid") String companySid, @Path("version") String version, @Field("uid") String uid, @Field("type") String type, @Field("price") String price, @Field("commonid") String commonId);

    /**
     * Same route and fields as getUserCommunityList below, but the reply is read into
     * CommunityFavorites instead of UserCommunityList.
     */
    @FormUrlEncoded
    @POST("user/{version}/communitylist")
    Observable<ApiResponse<CommunityFavorites>> getUserCommunityFavorites(@Path("version") String version, @Field("uid") String uid);

    /**
     * The uid and type are primitive ints, so both are always sent. The version is fixed at v1 in
     * the path.
     */
    @FormUrlEncoded
    @POST("user/v1/getstatefocus")
    Observable<ApiResponse<Boolean>> getFocusState(@Field("uid") int uid, @Field("type") int type, @Field("commonid") String commonId);

    /**
     * As in focusHouse, companysid is the first form field. The price key is absent here, since
     * unfocusing needs only the type and commonid.
     */
    @FormUrlEncoded
    @POST("user/{version}/unfocus")
    Observable<ApiResponse<String>> unfocusHouse(@Field("companysid") String companySid, @Path("version") String version, @Field("uid") String uid, @Field("type") String type, @Field("commonid") String commonId);

    /**
     * This is the same communitylist request as getUserCommunityFavorites, parsed into
     * UserCommunityList.
     */
    @FormUrlEncoded
    @POST("user/{version}/communitylist")
    Observable<ApiResponse<UserCommunityList>> getUserCommunityList(@Path("version") String version, @Field("uid") String uid);

    /**
     * The uid is an int and always present. Mobile and scode are posted together to a fixed v1
     * route.
     */
    @FormUrlEncoded
    @POST("user/v1/mobilebindinglookhouse")
    Observable<ApiResponse<Boolean>> checkMobileBinding(@Field("uid") int uid, @Field("mobile") String mobile, @Field("scode") String smsCode);

    /**
     * Many community ids travel in one string under comids. The interface does not join a list, so
     * the caller builds the string in whatever format the server expects.
     */
    @FormUrlEncoded
    @POST("user/{version}/browsecommunity")
    Observable<ApiResponse<BrowseHistory>> browseCommunities(@Path("version") String version, @Field("comids") String communityIds);

    /**
     * The type, houseid and uid go together in one form to housedel.
     */
    @FormUrlEncoded
    @POST("user/{version}/housedel")
    Observable<ApiResponse<String>> deleteHouse(@Path("version") String version, @Field("uid") String uid, @Field("type") String type, @Field("houseid") String houseId);

    /**
     * Only uid and communityid are posted.
     */
    @FormUrlEncoded
    @POST("user/{version}/communitydel")
    Observable<ApiResponse<String>> deleteCommunityFavorite(@Path("version") String version, @Field("uid") String uid, @Field("communityid") String communityId);

    /**
     * Several common ids travel as one string under commonids, built by the caller.
     */
    @FormUrlEncoded
    @POST("user/{version}/delete")
    Observable<ApiResponse<String>> deleteCommonItems(@Path("version") String version, @Field("uid") String uid, @Field("type") String type, @Field("commonids") String commonIds);

    /**
     * The path segment is houseingbrowse as written, and the reply shares
     * model.history.HouseListData with getUserExchangeHouses.
     */
    @FormUrlEncoded
    @POST("user/{version}/houseingbrowse")
    Observable<ApiResponse<HouseListData>> getHouseBrowse(@Path("version") String version, @Field("uid") String uid, @Field("type") String type);

    /**
     * This posts uid and type; the server clears the browsing record matching that type.
     */
    @FormUrlEncoded
    @POST("user/{version}/houseclear")
    Observable<ApiResponse<String>> clearHouseBrowse(@Path("version") String version, @Field("uid") String uid, @Field("type") String type);

    /**
     * This takes no type field, unlike clearHouseBrowse, so it only identifies the user.
     */
    @FormUrlEncoded
    @POST("user/{version}/communityclear")
    Observable<ApiResponse<String>> clearCommunityBrowse(@Path("version") String version, @Field("uid") String uid);

    /**
     * The isfocusing value is an int and always sent, so switching the setting off means posting 0
     * explicitly rather than omitting the key.
     */
    @FormUrlEncoded
    @POST("user/{version}/setpush")
    Observable<ApiResponse<Boolean>> setPushSetting(@Path("version") String version, @Field("uid") String uid, @Field("type") String type, @Field("isfocusing") int isFocusing);

    /**
     * The reply is a list of PushSetting for the given uid and type.
     */
    @FormUrlEncoded
    @POST("user/{version}/findpush")
    Observable<ApiResponse<ArrayList<PushSetting>>> getPushList(@Path("version") String version, @Field("uid") String uid, @Field("type") String type);

    /**
     * Only uid and headimg are posted. The image is referenced by a string, so an upload call such
     * as uploadPic must yield that value first.
     */
    @FormUrlEncoded
    @POST("user/{version}/avatar")
    Observable<ApiResponse<UserInfo>> updateAvatar(@Path("version") String version, @Field("uid") String uid, @Field("headimg") String headImg);

    /**
     * This posts to updateinfo with only the uid; updateUserProfile below adds nickname, gender,
     * region and email.
     */
    @FormUrlEncoded
    @POST("user/{version}/updateinfo")
    Observable<ApiResponse<UserInfo>> updateUserInfo(@Path("version") String version, @Field("uid") long uid);

    /**
     * The uid is a primitive long and always sent. Any of the four profile strings left null is
     * omitted, so a caller can update one attribute without clearing the others on the wire.
     */
    @FormUrlEncoded
    @POST("user/{version}/updateinfo")
    Observable<ApiResponse<UserInfo>> updateUserProfile(@Path("version") String version, @Field("uid") long uid, @Field("nickname") String nickname, @Field("gender") String gender, @Field("region") String region, @Field("email") String email);

    /**
     * The SMS code travels under scode, as on every user route that takes one.
     */
    @FormUrlEncoded
    @POST("user/{version}/mobilebinding")
    Observable<ApiResponse<UserInfo>> bindMobile(@Path("version") String version, @Field("uid") String uid, @Field("mobile") String mobile, @Field("scode") String smsCode);

    /**
     * The npasswd and cpasswd values are posted as given; nothing here checks that they match.
     */
    @FormUrlEncoded
    @POST("user/{version}/updateinitpassword")
    Observable<ApiResponse<String>> updateInitPassword(@Path("version") String version, @Field("uid") String uid, @Field("npasswd") String newPassword, @Field("cpasswd") String confirmPassword);

    /**
     * This route has no path segments to fill. The version is sent as an ordinary form field, and
     * imageinfos carries image references as a single caller-built string.
     */
    @FormUrlEncoded
    @POST("user/feedback")
    Observable<ApiResponse<String>> submitFeedback(@Field("userid") String userId, @Field("type") String type, @Field("companysid") String companySid, @Field("equipment") String equipment, @Field("feedbackinfo") String feedbackInfo, @Field("contactway") String contactWay, @Field("version") String version, @Field("imageinfos") String imageInfos);

    /**
     * Many house ids go as one string under hids, and the reply is ExchangeBrowseResult.
     */
    @FormUrlEncoded
    @POST("user/{version}/browseexchangehouse")
    Observable<ApiResponse<ExchangeBrowseResult>> browseExchangeHouses(@Path("version") String version, @Field("hids") String hids);

    /**
     * This mirrors browseExchangeHouses for rent houses, returning RentBrowseResult.
     */
    @FormUrlEncoded
    @POST("user/{version}/browserenthouse")
    Observable<ApiResponse<RentBrowseResult>> browseRentHouses(@Path("version") String version, @Field("hids") String hids);

    /**
     * The reply shares the CommunityFavorites type with getUserCommunityFavorites but comes from
     * communitybrowse.
     */
    @FormUrlEncoded
    @POST("user/{version}/communitybrowse")
    Observable<ApiResponse<CommunityFavorites>> getCommunityBrowse(@Path("version") String version, @Field("uid") String uid);

    /**
     * The final path segment is chosen at run time, so one method serves several user routes. For
     * example, methodname "renthouselist" with version "v1" posts to user/v1/renthouselist. The
     * body keys here are communityid, housetypeid and tag, which must suit whichever route is
     * chosen.
     */
    @FormUrlEncoded
    @POST("user/{version}/{methodname}")
    Observable<ApiResponse<HouseListData>> getUserHouseByMethod(@Path("version") String version, @Path("methodname") String methodName, @Field("uid") String uid, @Field("communityid") String communityId, @Field("housetypeid") String houseTypeId, @Field("tag") String tag);

    /**
     * The housesId is a boxed Long and communityId a boxed Integer, so either can be left out by
     * passing null. The reply is parsed as an Integer.
     */
    @FormUrlEncoded
    @POST("user/{version}/remark")
    Observable<ApiResponse<Integer>> addRemark(@Path("version") String version, @Field("uid") String uid, @Field("housesid") Long housesId, @Field("communityid") Integer communityId, @Field("remark") String remark);

    /**
     * This is the narrowest of the three methods on rent prolist. Page and pcount are primitive
     * ints and always sent, while the boxed communityId and nearby are dropped when null. The keys
     * districtids and sqids are plural, unlike the rent list route.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/prolist")
    Observable<ApiResponse<RentHouseListBean>> getRentListSimple(@Path("city") String city, @Path("version") String version, @Field("page") int page, @Field("pcount") int pageCount, @Field("districtids") String districtIds, @Field("sqids") String areaIds, @Field("communityid") Long communityId, @Field("price") String price, @Field("broom") String bedroom, @Field("renttype") String rentType, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("decoratetype") String decorateType, @Field("heattype") String heatType, @Field("floortype") String floorType, @Field("lift") String lift, @Field("tags") String tags, @Field("psort") String sort, @Field("housetype") String houseType, @Field("location") String location, @Field("keywords") String keywords, @Field("nearby") Integer nearby);

    /**
     * This is the same prolist form as getRentListSimple plus stationid and lineid. Passing null
     * for both produces exactly the body of the simple variant.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/prolist")
    Observable<ApiResponse<RentHouseListBean>> getRentListByStation(@Path("city") String city, @Path("version") String version, @Field("page") int page, @Field("pcount") int pageCount, @Field("districtids") String districtIds, @Field("sqids") String areaIds, @Field("communityid") Long communityId, @Field("price") String price, @Field("broom") String bedroom, @Field("renttype") String rentType, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("decoratetype") String decorateType, @Field("heattype") String heatType, @Field("floortype") String floorType, @Field("lift") String lift, @Field("tags") String tags, @Field("psort") String sort, @Field("housetype") String houseType, @Field("location") String location, @Field("keywords") String keywords, @Field("nearby") Integer nearby, @Field("stationid") String stationId, @Field("lineid") String lineId);

    /**
     * This adds othertype and brokerId to the station variant. Keep the camel-case key brokerId as
     * written, since the body key differs from the lower-case brokerid used by the broker routes.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/prolist")
    Observable<ApiResponse<RentHouseListBean>> getRentListFiltered(@Path("city") String city, @Path("version") String version, @Field("page") int page, @Field("pcount") int pageCount, @Field("districtids") String districtIds, @Field("sqids") String areaIds, @Field("communityid") Long communityId, @Field("price") String price, @Field("broom") String bedroom, @Field("renttype") String rentType, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("decoratetype") String decorateType, @Field("heattype") String heatType, @Field("floortype") String floorType, @Field("lift") String lift, @Field("tags") String tags, @Field("psort") String sort, @Field("housetype") String houseType, @Field("location") String location, @Field("keywords") String keywords, @Field("nearby") Integer nearby, @Field("stationid") String stationId, @Field("lineid") String lineId, @Field("othertype") String otherType, @Field("brokerId") String brokerId);

    /**
     * This is the older rent list route, with singular keys districtid and sqid and boxed page and
     * pcount. Unlike prolist, a null page here omits the key instead of forcing a number.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/list")
    Observable<ApiResponse<RentHouseListBean>> getRentListBasic(@Path("city") String city, @Path("version") String version, @Field("page") Integer page, @Field("pcount") Integer pageCount, @Field("districtid") String districtId, @Field("sqid") String areaId, @Field("price") String price, @Field("communityid") String communityId);

    /**
     * The hid and uid are posted, and the reply is mapped into RentHouseDetail.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/info")
    Observable<ApiResponse<RentHouseDetail>> getRentInfo(@Path("city") String city, @Path("version") String version, @Field("hid") String hid, @Field("uid") String uid);

    /**
     * This takes the same fields as getRentInfo but posts to allinfo, and its reply is a
     * TakeLookRecord.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/allinfo")
    Observable<ApiResponse<TakeLookRecord>> getRentAllInfo(@Path("city") String city, @Path("version") String version, @Field("hid") String hid, @Field("uid") String uid);

    /**
     * This and getRentDkListMoreSummary share the dklistmore route and the single hid field; this
     * one reads each list item as LookRecordInfo.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/dklistmore")
    Observable<ApiResponse<ArrayList<LookRecordInfo>>> getRentDkListMore(@Path("city") String city, @Path("version") String version, @Field("hid") String hid);

    /**
     * This is the same request as getRentDkListMore, with items mapped to LookHouseBroker.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/dklistmore")
    Observable<ApiResponse<ArrayList<LookHouseBroker>>> getRentDkListMoreSummary(@Path("city") String city, @Path("version") String version, @Field("hid") String hid);

    /**
     * This is the same rent dklist request as getRentDkList, read here into HouseLookRecord.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/dklist")
    Observable<ApiResponse<HouseLookRecord>> getRentDkDetail(@Path("city") String city, @Path("version") String version, @Field("hid") String hid);

    /**
     * Six filter values describe the house being viewed. Each is a String, so a null drops its key
     * rather than sending zero.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/areainfo")
    Observable<ApiResponse<RentCommunityInfo>> getRentAreaInfo(@Path("city") String city, @Path("version") String version, @Field("communityid") String communityId, @Field("hid") String hid, @Field("price") String price, @Field("buildarea") String buildArea, @Field("livingroom") String livingRoom, @Field("broom") String bedroom);

    /**
     * The result type is written out as broker.HouseListData because the simple name HouseListData
     * already refers to the model.history class imported above.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/communityaround")
    Observable<ApiResponse<com.valmevan.app.broker.HouseListData>> getRentCommunityAround(@Path("city") String city, @Path("version") String version, @Field("communityid") String communityId, @Field("price") String price, @Field("livingroom") String livingRoom, @Field("hid") String hid, @Field("buildarea") String buildArea, @Field("broom") String bedroom, @Field("sqid") String areaId);

    /**
     * Only communityid is sent, and the reply is a list of ZuDealBean.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/communityrecord")
    Observable<ApiResponse<ArrayList<ZuDealBean>>> getRentCommunityRecord(@Path("city") String city, @Path("version") String version, @Field("communityid") String communityId);

    /**
     * The four coordinates are doubles, and Retrofit turns each into text with Double.toString.
     * For example, 116.4 goes out as "116.4", but a value below 0.001 such as 0.0001 goes out as
     * "1.0E-4". Filter keys here include decoratelevel and tag in the singular.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/mapcount")
    Observable<ApiResponse<MapCountResult>> getRentMapCount(@Path("city") String city, @Path("version") String version, @Field("lon") double lon, @Field("lat") double lat, @Field("toplon") double topLon, @Field("toplat") double topLat, @Field("latlng") String latLng, @Field("price") String price, @Field("broom") String bedroom, @Field("bathroom") String bathroom, @Field("renttype") String rentType, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("decoratelevel") String decorateLevel, @Field("heattype") String heatType, @Field("floortype") String floorType, @Field("lift") String lift, @Field("tag") String tag, @Field("othertype") String otherType);

    /**
     * Unlike mapcount, this sends no coordinates and uses decoratetype instead of decoratelevel.
     * The tempNub key is spelled as shown.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/maparealist")
    Observable<ApiResponse<ArrayList<DistrictData>>> getRentMapAreas(@Path("city") String city, @Path("version") String version, @Field("price") String price, @Field("broom") String bedroom, @Field("bathroom") String bathroom, @Field("renttype") String rentType, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("decoratetype") String decorateType, @Field("heattype") String heatType, @Field("floortype") String floorType, @Field("lift") String lift, @Field("tag") String tag, @Field("tempNub") String tempNub, @Field("othertype") String otherType);

    /**
     * Here the coordinates are Strings, so the caller controls their formatting, in contrast to
     * the double arguments of getRentMapCount.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/mapsqlist")
    Observable<ApiResponse<ArrayList<DistrictBean>>> getRentMapSqList(@Path("city") String city, @Path("version") String version, @Field("lon") String lon, @Field("lat") String lat, @Field("toplon") String topLon, @Field("toplat") String topLat, @Field("price") String price, @Field("broom") String bedroom, @Field("bathroom") String bathroom, @Field("renttype") String rentType, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("decoratelevel") String decorateLevel, @Field("heattype") String heatType, @Field("floortype") String floorType, @Field("lift") String lift, @Field("tag") String tag, @Field("othertype") String otherType);

    /**
     * This takes the same parameter list as getRentMapSqList but posts to mapcomunitylist, as the
     * path is written, and reads each item as search.CommunityInfo.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/mapcomunitylist")
    Observable<ApiResponse<ArrayList<CommunityInfo>>> getRentMapCommunities(@Path("city") String city, @Path("version") String version, @Field("lon") String lon, @Field("lat") String lat, @Field("toplon") String topLon, @Field("toplat") String topLat, @Field("price") String price, @Field("broom") String bedroom, @Field("bathroom") String bathroom, @Field("renttype") String rentType, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("decoratelevel") String decorateLevel, @Field("heattype") String heatType, @Field("floortype") String floorType, @Field("lift") String lift, @Field("tag") String tag, @Field("othertype") String otherType);

    /**
     * Instead of corner coordinates it sends one point plus commuteType and commuteTime, both
     * camel case. The exchange counterpart getExchangeMapCommute names these keys manner and time.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/mapcommutelist")
    Observable<ApiResponse<ArrayList<CommunityInfo>>> getRentMapCommute(@Path("city") String city, @Path("version") String version, @Field("lon") String lon, @Field("lat") String lat, @Field("commuteType") String commuteType, @Field("commuteTime") String commuteTime, @Field("price") String price, @Field("broom") String bedroom, @Field("bathroom") String bathroom, @Field("renttype") String rentType, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("decoratelevel") String decorateLevel, @Field("heattype") String heatType, @Field("floortype") String floorType, @Field("lift") String lift, @Field("tag") String tag, @Field("othertype") String otherType);

    /**
     * The lineid picks the line, and the reply lists SubWayStationBean entries; the rent filters
     * follow, with decoratelevel rather than decoratetype.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/subwaylinelist")
    Observable<ApiResponse<ArrayList<SubWayStationBean>>> getRentSubwayLineList(@Path("city") String city, @Path("version") String version, @Field("lineid") String lineId, @Field("price") String price, @Field("broom") String bedroom, @Field("renttype") String rentType, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("heattype") String heatType, @Field("decoratelevel") String decorateLevel, @Field("floortype") String floorType, @Field("lift") String lift, @Field("tag") String tag, @Field("othertype") String otherType);

    /**
     * This sends a stationid plus the rent filters, and the reply lists search.CommunityInfo.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/getsubwayrentlist")
    Observable<ApiResponse<ArrayList<CommunityInfo>>> getSubwayRentList(@Path("city") String city, @Path("version") String version, @Field("stationid") String stationId, @Field("price") String price, @Field("broom") String bedroom, @Field("renttype") String rentType, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("heattype") String heatType, @Field("decoratelevel") String decorateLevel, @Field("floortype") String floorType, @Field("lift") String lift, @Field("tag") String tag);

    /**
     * The brokerid and hid are both sent, and the reply lists RentBrokerInfo.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/rentbroker")
    Observable<ApiResponse<ArrayList<RentBrokerInfo>>> getRentBrokers(@Path("city") String city, @Path("version") String version, @Field("brokerid") String brokerId, @Field("hid") String hid);

    /**
     * The more field is a String, so whatever the caller passes is sent as text, and null drops
     * it. Each list item is read as RentHouse.
     */
    @FormUrlEncoded
    @POST("rent/{city}/{version}/webhouselist")
    Observable<ApiResponse<ArrayList<RentHouse>>> getRentWebHouseList(@Path("city") String city, @Path("version") String version, @Field("brokerid") String brokerId, @Field("more") String more);

    /**
     * Paging is by primitive int and always present. The communityid here is a String, unlike the
     * Long used on rent prolist.
     */
    @FormUrlEncoded
    @POST("intelligentrent/{city}/{version}/list")
    Observable<ApiResponse<RentHouseListBean>> getIntelligentRentList(@Path("city") String city, @Path("version") String version, @Field("page") int page, @Field("pcount") int pageCount, @Field("buildarea") String buildArea, @Field("broom") String bedroom, @Field("districtids") String districtIds, @Field("sqids") String areaIds, @Field("price") String price, @Field("psort") String sort, @Field("renttype") String rentType, @Field("tags") String tags, @Field("communityid") String communityId, @Field("stationid") String stationId, @Field("lineid") String lineId, @Field("keywords") String keywords);

    /**
     * This sends no paging fields, and the reply is a list of DistrictData grouped areas.
     */
    @FormUrlEncoded
    @POST("intelligentrent/{city}/{version}/arealist")
    Observable<ApiResponse<ArrayList<DistrictData>>> getIntelligentRentAreaList(@Path("city") String city, @Path("version") String version, @Field("districtids") String districtIds, @Field("sqids") String areaIds, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("renttype") String rentType, @Field("tags") String tags, @Field("stationid") String stationId, @Field("lineid") String lineId, @Field("keywords") String keywords);

    /**
     * This takes the same filters as getIntelligentRentList plus four String coordinates; the
     * reply lists DistrictBean.
     */
    @FormUrlEncoded
    @POST("intelligentrent/{city}/{version}/mapsqlist")
    Observable<ApiResponse<ArrayList<DistrictBean>>> getIntelligentRentMapSq(@Path("city") String city, @Path("version") String version, @Field("lon") String lon, @Field("lat") String lat, @Field("toplon") String topLon, @Field("toplat") String topLat, @Field("districtids") String districtIds, @Field("sqids") String areaIds, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("renttype") String rentType, @Field("tags") String tags, @Field("stationid") String stationId, @Field("lineid") String lineId, @Field("keywords") String keywords);

    /**
     * This takes the same form as getIntelligentRentMapSq but posts to mapcomunitylist and reads
     * search.CommunityInfo items.
     */
    @FormUrlEncoded
    @POST("intelligentrent/{city}/{version}/mapcomunitylist")
    Observable<ApiResponse<ArrayList<CommunityInfo>>> getIntelligentRentMapCommunities(@Path("city") String city, @Path("version") String version, @Field("lon") String lon, @Field("lat") String lat, @Field("toplon") String topLon, @Field("toplat") String topLat, @Field("districtids") String districtIds, @Field("sqids") String areaIds, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("renttype") String rentType, @Field("tags") String tags, @Field("stationid") String stationId, @Field("lineid") String lineId, @Field("keywords") String keywords);

    /**
     * Only keywords are posted, and the reply is a list of CommunitySuggestResult.
     */
    @FormUrlEncoded
    @POST("community/{city}/{version}/suggest")
    Observable<ApiResponse<ArrayList<CommunitySuggestResult>>> suggestCommunity(@Path("city") String city, @Path("version") String version, @Field("keywords") String keywords);

    /**
     * All thirteen filter and paging values are Strings, so each can be omitted with null. The
     * district and area go under qyid and sqid.
     */
    @FormUrlEncoded
    @POST("community/{city}/{version}/list")
    Observable<ApiResponse<CommunityListResult>> getCommunityList(@Path("city") String city, @Path("version") String version, @Field("page") String page, @Field("pcount") String pageCount, @Field("qyid") String districtId, @Field("sqid") String areaId, @Field("price") String price, @Field("distance") String distance, @Field("psort") String sort, @Field("buildage") String buildAge, @Field("communityid") String communityId, @Field("communitytype") String communityType, @Field("keywords") String keywords);

    /**
     * The communityid and uid are posted, and the reply is mapped into CommDetailBean.
     */
    @FormUrlEncoded
    @POST("community/{city}/{version}/info")
    Observable<ApiResponse<CommDetailBean>> getCommunityInfo(@Path("city") String city, @Path("version") String version, @Field("communityid") String communityId, @Field("uid") String uid);

    /**
     * This reuses AgentListResponse, the result type of getBrokerList, so the same adapter can
     * render both lists.
     */
    @FormUrlEncoded
    @POST("community/{city}/{version}/brokerlist")
    Observable<ApiResponse<AgentListResponse>> getCommunityBrokerList(@Path("city") String city, @Path("version") String version, @Field("page") String page, @Field("pcount") String pageCount, @Field("communityid") String communityId, @Field("btype") String brokerType);

    /**
     * A single location string is posted, and the reply shares CommunityListResult with
     * getCommunityList.
     */
    @FormUrlEncoded
    @POST("community/{city}/{version}/recommendcommunity")
    Observable<ApiResponse<CommunityListResult>> getRecommendCommunities(@Path("city") String city, @Path("version") String version, @Field("location") String location);

    /**
     * This sends brokerid along with communityid and returns AgentListResponse, like
     * getCommunityBrokerList.
     */
    @FormUrlEncoded
    @POST("community/{city}/{version}/communitybrokerlist")
    Observable<ApiResponse<AgentListResponse>> getCommunityBrokersByCommunity(@Path("city") String city, @Path("version") String version, @Field("communityid") String communityId, @Field("brokerid") String brokerId);

    /**
     * The same communityid and uid as getCommunityInfo are posted to allinfo, and the reply is
     * read into community.CommunityDetail.
     */
    @FormUrlEncoded
    @POST("community/{city}/{version}/allinfo")
    Observable<ApiResponse<CommunityDetail>> getCommunityAllInfo(@Path("city") String city, @Path("version") String version, @Field("communityid") String communityId, @Field("uid") String uid);

    /**
     * The coordinate keys here are lat and lng, not lon as on the map routes.
     */
    @FormUrlEncoded
    @POST("community/{city}/{version}/neighborhood")
    Observable<ApiResponse<NeighborhoodResult>> getNeighborhood(@Path("city") String city, @Path("version") String version, @Field("lat") String lat, @Field("lng") String lng);

    /**
     * The exchange map filters here include buildage and housetype, and the form uses
     * decoratetype.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/mapsqlist")
    Observable<ApiResponse<ArrayList<DistrictBean>>> getExchangeMapSqList(@Path("city") String city, @Path("version") String version, @Field("lon") String lon, @Field("lat") String lat, @Field("toplon") String topLon, @Field("toplat") String topLat, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("buildage") String buildAge, @Field("tag") String tag, @Field("housetype") String houseType, @Field("lift") String lift, @Field("decoratetype") String decorateType, @Field("floortype") String floorType);

    /**
     * This is the exchange counterpart of getSubwayRentList, with decoratelevel and buildage among
     * its keys.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/subwayexchangelist")
    Observable<ApiResponse<ArrayList<CommunityInfo>>> getSubwayExchangeList(@Path("city") String city, @Path("version") String version, @Field("stationid") String stationId, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("buildage") String buildAge, @Field("housetype") String houseType, @Field("decoratelevel") String decorateLevel, @Field("floortype") String floorType, @Field("lift") String lift, @Field("tag") String tag);

    /**
     * Only hid is sent, and items are read as LookHouseBroker, the same type as
     * getRentDkListMoreSummary.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/dklistmore")
    Observable<ApiResponse<ArrayList<LookHouseBroker>>> getExchangeDkListMore(@Path("city") String city, @Path("version") String version, @Field("hid") String hid);

    /**
     * As with getRentMapCount, the four doubles are turned into text with Double.toString, so the
     * same exponent form appears for very small values.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/mapcount")
    Observable<ApiResponse<MapCountResult>> getExchangeMapCount(@Path("city") String city, @Path("version") String version, @Field("lon") double lon, @Field("lat") double lat, @Field("toplon") double topLon, @Field("toplat") double topLat, @Field("latlng") String latLng, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("buildage") String buildAge, @Field("tag") String tag, @Field("housetype") String houseType, @Field("lift") String lift, @Field("decoratelevel") String decorateLevel, @Field("floortype") String floorType);

    /**
     * Paging is by String, and bedroom, livingroom and toilet counts are sent as text.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/recommendlist")
    Observable<ApiResponse<SignedRecordList>> getRecommendList(@Path("city") String city, @Path("version") String version, @Field("page") String page, @Field("pcount") String pageCount, @Field("communityid") String communityId, @Field("price") String price, @Field("broom") String bedroom, @Field("livingroom") String livingRoom, @Field("toilet") String toilet);

    /**
     * Paging here is by primitive int and always sent, and the area is posted under sqid.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/sqbeforeexchangehouselist")
    Observable<ApiResponse<ContractRecordList>> getBeforeExchangeHouses(@Path("city") String city, @Path("version") String version, @Field("page") int page, @Field("pcount") int pageCount, @Field("sqid") String areaId);

    /**
     * The room counts go under bedroom, livingroom and toilet, whereas most exchange routes use
     * broom for bedrooms.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/exchangehousetypelist")
    Observable<ApiResponse<HouseListResult>> getExchangeHouseTypeList(@Path("city") String city, @Path("version") String version, @Field("page") int page, @Field("pcount") int pageCount, @Field("bedroom") String bedroom, @Field("livingroom") String livingRoom, @Field("toilet") String toilet, @Field("communityid") String communityId);

    /**
     * This is the plain exchange list, with singular keys districtid and sqid and int paging.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/list")
    Observable<ApiResponse<SecondHandHouseList>> getExchangeList(@Path("city") String city, @Path("version") String version, @Field("page") int page, @Field("pcount") int pageCount, @Field("districtid") String districtId, @Field("sqid") String areaId, @Field("price") String price, @Field("communityid") String communityId);

    /**
     * The hid and uid are posted, and the reply is mapped into broker.HouseDetail.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/info")
    Observable<ApiResponse<HouseDetail>> getExchangeInfo(@Path("city") String city, @Path("version") String version, @Field("hid") String hid, @Field("uid") String uid);

    /**
     * The same form as getExchangeInfo is posted to allinfo, and the reply is read into
     * CommunityOverview.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/allinfo")
    Observable<ApiResponse<CommunityOverview>> getExchangeAllInfo(@Path("city") String city, @Path("version") String version, @Field("hid") String hid, @Field("uid") String uid);

    /**
     * Only hid is posted, and the reply is a SoldHouseDetail.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/beforeinfo")
    Observable<ApiResponse<SoldHouseDetail>> getBeforeExchangeInfo(@Path("city") String city, @Path("version") String version, @Field("hid") String hid);

    /**
     * The orderrule key selects ordering, and page and pcount are Strings.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/brokerinfolist")
    Observable<ApiResponse<AgentCommentList>> getExchangeBrokerInfoList(@Path("city") String city, @Path("version") String version, @Field("page") String page, @Field("pcount") String pageCount, @Field("hid") String hid, @Field("orderrule") String orderRule);

    /**
     * This returns a list of BrokerDetail for the given hid and brokerid.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/exchangebroker")
    Observable<ApiResponse<ArrayList<BrokerDetail>>> getExchangeBrokers(@Path("city") String city, @Path("version") String version, @Field("hid") String hid, @Field("brokerid") String brokerId);

    /**
     * The price goes under totalprice, unlike the plain price key used by most exchange routes.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/beforeexchangehouselist")
    Observable<ApiResponse<SignedRecordList>> getBeforeExchangeList(@Path("city") String city, @Path("version") String version, @Field("page") String page, @Field("pcount") String pageCount, @Field("communityid") String communityId, @Field("totalprice") String totalPrice, @Field("type") String type, @Field("buildarea") String buildArea);

    /**
     * This and getCommunityAroundList share the exchange communityaround route and the same seven
     * fields; this one reads the reply into HouseExchangeInfo.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/communityaround")
    Observable<ApiResponse<HouseExchangeInfo>> getCommunityAround(@Path("city") String city, @Path("version") String version, @Field("communityid") String communityId, @Field("hid") String hid, @Field("sqid") String areaId, @Field("price") String price, @Field("broom") String bedroom, @Field("livingroom") String livingRoom, @Field("buildarea") String buildArea);

    /**
     * The path is spelled mapcomunitylist, matching the rent route of the same name.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/mapcomunitylist")
    Observable<ApiResponse<ArrayList<CommunityInfo>>> getExchangeMapCommunities(@Path("city") String city, @Path("version") String version, @Field("lon") String lon, @Field("lat") String lat, @Field("toplon") String topLon, @Field("toplat") String topLat, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("buildage") String buildAge, @Field("tag") String tag, @Field("housetype") String houseType, @Field("lift") String lift, @Field("decoratelevel") String decorateLevel, @Field("floortype") String floorType);

    /**
     * The commute mode and duration are sent under manner and time.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/mapcommutelist")
    Observable<ApiResponse<ArrayList<CommunityInfo>>> getExchangeMapCommute(@Path("city") String city, @Path("version") String version, @Field("lon") String lon, @Field("lat") String lat, @Field("manner") String manner, @Field("time") String time, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("buildage") String buildAge, @Field("housetype") String houseType, @Field("decoratelevel") String decorateLevel, @Field("floortype") String floorType, @Field("lift") String lift, @Field("tag") String tag);

    /**
     * The lineid picks the line, and the reply lists SubWayStationBean, as on the rent subway line
     * route.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/subwaylinelist")
    Observable<ApiResponse<ArrayList<SubWayStationBean>>> getExchangeSubwayLineList(@Path("city") String city, @Path("version") String version, @Field("lineid") String lineId, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("buildage") String buildAge, @Field("housetype") String houseType, @Field("decoratelevel") String decorateLevel, @Field("floortype") String floorType, @Field("lift") String lift, @Field("tag") String tag);

    /**
     * getCommunityTitleInfo posts the same request and parses into the same broker.CommunityInfo.
     * The path segment is used exactly as written.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/communtitylist")
    Observable<ApiResponse<com.valmevan.app.broker.CommunityInfo>> getCommunityTitleList(@Path("city") String city, @Path("version") String version, @Field("communityid") String communityId, @Field("hid") String hid, @Field("price") String price, @Field("broom") String bedroom, @Field("livingroom") String livingRoom, @Field("buildarea") String buildArea);

    /**
     * This is the exchange twin of getRentDkList, with the same single hid field and the same
     * ExchangeHouseLookRecord result.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/dklist")
    Observable<ApiResponse<ExchangeHouseLookRecord>> getExchangeDkList(@Path("city") String city, @Path("version") String version, @Field("hid") String hid);

    /**
     * The communityId goes out under the key conmmunityid, spelled as the server receives it, and
     * as a boxed Long it is dropped when null. The boxed nearby is likewise optional, while page
     * and pcount are always sent.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/prolist")
    Observable<ApiResponse<SecondHandHouseList>> getExchangeListFiltered(@Path("city") String city, @Path("version") String version, @Field("page") int page, @Field("pcount") int pageCount, @Field("districtid") String districtId, @Field("sqid") String areaId, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("buildage") String buildAge, @Field("psort") String sort, @Field("tag") String tag, @Field("housetype") String houseType, @Field("nearby") Integer nearby, @Field("location") String location, @Field("conmmunityid") Long communityId, @Field("lift") String lift, @Field("decoratetype") String decorateType, @Field("floortype") String floorType, @Field("toilet") String toilet, @Field("keywords") String keywords);

    /**
     * This is the same exchange prolist form as getExchangeListFiltered plus stationid, lineid and
     * the camel-case brokerId. Nulls for those three give the body of the filtered variant.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/prolist")
    Observable<ApiResponse<SecondHandHouseList>> getExchangeListWithBroker(@Path("city") String city, @Path("version") String version, @Field("page") int page, @Field("pcount") int pageCount, @Field("districtid") String districtId, @Field("sqid") String areaId, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("buildage") String buildAge, @Field("psort") String sort, @Field("tag") String tag, @Field("housetype") String houseType, @Field("nearby") Integer nearby, @Field("location") String location, @Field("conmmunityid") Long communityId, @Field("lift") String lift, @Field("decoratetype") String decorateType, @Field("floortype") String floorType, @Field("toilet") String toilet, @Field("keywords") String keywords, @Field("stationid") String stationId, @Field("lineid") String lineId, @Field("brokerId") String brokerId);

    /**
     * Posting brokerid and more to the exchange webhouselist returns AgentPageData, unlike the
     * rent webhouselist, which returns a plain list.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/webhouselist")
    Observable<ApiResponse<AgentPageData>> getWebHouseList(@Path("city") String city, @Path("version") String version, @Field("brokerid") String brokerId, @Field("more") String more);

    /**
     * This is the same communityaround request as getCommunityAround, parsed into CommunityAround.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/communityaround")
    Observable<ApiResponse<CommunityAround>> getCommunityAroundList(@Path("city") String city, @Path("version") String version, @Field("communityid") String communityId, @Field("hid") String hid, @Field("sqid") String areaId, @Field("price") String price, @Field("broom") String bedroom, @Field("livingroom") String livingRoom, @Field("buildarea") String buildArea);

    /**
     * This is the same request as getCommunityTitleList, parsed into the same broker.CommunityInfo.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/communtitylist")
    Observable<ApiResponse<com.valmevan.app.broker.CommunityInfo>> getCommunityTitleInfo(@Path("city") String city, @Path("version") String version, @Field("communityid") String communityId, @Field("hid") String hid, @Field("price") String price, @Field("broom") String bedroom, @Field("livingroom") String livingRoom, @Field("buildarea") String buildArea);

    /**
     * The path has a city segment but no version segment. The hid, type and uid are posted, and
     * the reply is a String.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/housestate")
    Observable<ApiResponse<String>> getHouseState(@Path("city") String city, @Field("hid") String hid, @Field("type") String type, @Field("uid") String uid);

    /**
     * The district goes under qyid here, not districtid as on exchange prolist, and the
     * exchangeneed key is unique to the intelligent exchange routes.
     */
    @FormUrlEncoded
    @POST("intelligentexchange/{city}/{version}/exchangelist")
    Observable<ApiResponse<SecondHandHouseList>> getIntelligentExchangeList(@Path("city") String city, @Path("version") String version, @Field("page") int page, @Field("pcount") int pageCount, @Field("qyid") String districtId, @Field("sqid") String areaId, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("buildage") String buildAge, @Field("psort") String sort, @Field("tag") String tag, @Field("stationid") String stationId, @Field("exchangeneed") String exchangeNeed, @Field("lineid") String lineId, @Field("keywords") String keywords, @Field("communityid") String communityId);

    /**
     * This sends four String coordinates with the intelligent exchange filters, and the reply
     * lists search.CommunityInfo.
     */
    @FormUrlEncoded
    @POST("intelligentexchange/{city}/{version}/mapcomunitylist")
    Observable<ApiResponse<ArrayList<CommunityInfo>>> getIntelligentExchangeMapCommunities(@Path("city") String city, @Path("version") String version, @Field("lon") String lon, @Field("lat") String lat, @Field("toplon") String topLon, @Field("toplat") String topLat, @Field("qyid") String districtId, @Field("sqid") String areaId, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("buildage") String buildAge, @Field("tag") String tag, @Field("stationid") String stationId, @Field("exchangeneed") String exchangeNeed, @Field("lineid") String lineId);

    /**
     * This takes the same filters without coordinates, and the reply lists DistrictData areas.
     */
    @FormUrlEncoded
    @POST("intelligentexchange/{city}/{version}/maparealist")
    Observable<ApiResponse<ArrayList<DistrictData>>> getIntelligentExchangeMapAreas(@Path("city") String city, @Path("version") String version, @Field("qyid") String districtId, @Field("sqid") String areaId, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("buildage") String buildAge, @Field("tag") String tag, @Field("stationid") String stationId, @Field("exchangeneed") String exchangeNeed, @Field("lineid") String lineId);

    /**
     * This takes the same coordinates as the community map call, with DistrictBean items in the
     * reply.
     */
    @FormUrlEncoded
    @POST("intelligentexchange/{city}/{version}/mapsqlist")
    Observable<ApiResponse<ArrayList<DistrictBean>>> getIntelligentExchangeMapSqList(@Path("city") String city, @Path("version") String version, @Field("lon") String lon, @Field("lat") String lat, @Field("toplon") String topLon, @Field("toplat") String topLat, @Field("qyid") String districtId, @Field("sqid") String areaId, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("buildage") String buildAge, @Field("tag") String tag, @Field("stationid") String stationId, @Field("exchangeneed") String exchangeNeed, @Field("lineid") String lineId);

    /**
     * Paging here is by String, and the reply shares CommunityListResult with getCommunityList.
     */
    @FormUrlEncoded
    @POST("intelligentexchange/{city}/{version}/communitylist")
    Observable<ApiResponse<CommunityListResult>> getIntelligentExchangeCommunityList(@Path("city") String city, @Path("version") String version, @Field("page") String page, @Field("pcount") String pageCount, @Field("qyid") String districtId, @Field("sqid") String areaId, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("buildage") String buildAge, @Field("psort") String sort, @Field("tag") String tag, @Field("stationid") String stationId, @Field("exchangeneed") String exchangeNeed, @Field("lineid") String lineId, @Field("keywords") String keywords);

    /**
     * Fourteen String fields go to commission/howner. The community keys are conmmunityname and
     * conmmunityid, spelled as sent, and the reply is mapped into WeatherId.
     */
    @FormUrlEncoded
    @POST("commission/howner")
    Observable<ApiResponse<WeatherId>> getHouseOwner(@Field("type") String type, @Field("louhao") String buildingNo, @Field("danyuanhao") String unitNo, @Field("fanghao") String roomNo, @Field("buildarea") String buildArea, @Field("rentmode") String rentMode, @Field("price") String price, @Field("equipment") String equipment, @Field("ownername") String ownerName, @Field("ownertel") String ownerTel, @Field("sex") String sex, @Field("conmmunityname") String communityName, @Field("conmmunityid") String communityId, @Field("companysid") String companySid);

    /**
     * The uid and companysid are posted, and the reply lists SecondHandSmartSelectHistory, the
     * same type as findExchangeCards.
     */
    @FormUrlEncoded
    @POST("index/{version}/indexexchange")
    Observable<ApiResponse<ArrayList<SecondHandSmartSelectHistory>>> getIndexExchangeList(@Path("version") String version, @Field("uid") String uid, @Field("companysid") String companySid);

    /**
     * The path segment is indxrent, exactly as written, and the items share RentSearchHistory with
     * findRentCards.
     */
    @FormUrlEncoded
    @POST("index/{version}/indxrent")
    Observable<ApiResponse<ArrayList<RentSearchHistory>>> getIndexRentList(@Path("version") String version, @Field("uid") String uid, @Field("companysid") String companySid);

    /**
     * The reply maps into the nested type HomeData.GoodHouseBean; paging values are Strings.
     */
    @FormUrlEncoded
    @POST("index/{version}/goodhouse")
    Observable<ApiResponse<HomeData.GoodHouseBean>> getGoodHouse(@Path("version") String version, @Field("page") String page, @Field("pcount") String pageCount, @Field("cityid") String cityId, @Field("type") String type);

    /**
     * The part has no name in its annotation, so the MultipartBody.Part passed in must carry its
     * own form-data name and file name.
     */
    @Multipart
    @POST("common/uploadpic")
    Observable<ApiResponse<BannerItem>> uploadPic(@Part MultipartBody.Part part);

    /**
     * Each element of the list becomes one part in list order. If the list is empty, OkHttp
     * refuses to build a multipart body with no parts and the call fails.
     */
    @Multipart
    @POST("common/imgupload")
    Observable<ApiResponse<ArrayList<BannerItem>>> uploadImages(@Part List<MultipartBody.Part> parts);

    /**
     * This has the same list semantics as uploadImages, including the failure on an empty list,
     * but posts to uploadpics.
     */
    @Multipart
    @POST("common/uploadpics")
    Observable<ApiResponse<ArrayList<BannerItem>>> uploadPics(@Part List<MultipartBody.Part> parts);

    /**
     * Each map entry becomes a part named by its key. A null key or value makes Retrofit throw
     * IllegalArgumentException, and the parts follow the map's iteration order.
     */
    @Multipart
    @POST("commission/uploadwjdetail")
    Observable<ApiResponse<String>> uploadWjDetail(@PartMap Map<String, RequestBody> partMap);

    /**
     * This route has a city segment but no version segment, and the area key is area_id with an
     * underscore.
     */
    @FormUrlEncoded
    @POST("hp/{city}/home")
    Observable<ApiResponse<HousePriceStats>> getHomePage(@Path("city") String city, @Field("type") String type, @Field("area_id") String areaId);

    /**
     * This is one of three methods on search suggest with the same keywords field. This one reads
     * the items as SearchSuggestResult.
     */
    @FormUrlEncoded
    @POST("search/{city}/{version}/suggest")
    Observable<ApiResponse<ArrayList<SearchSuggestResult>>> suggestSearch(@Path("city") String city, @Path("version") String version, @Field("keywords") String keywords);

    /**
     * This route is hpexactsuggest, and its reply is a single SearchSuggestResult rather than a
     * list.
     */
    @FormUrlEncoded
    @POST("search/{city}/{version}/hpexactsuggest")
    Observable<ApiResponse<SearchSuggestResult>> suggestExactHome(@Path("city") String city, @Path("version") String version, @Field("keywords") String keywords);

    /**
     * This is the same suggest request as suggestSearch, read into HouseSearchBean items.
     */
    @FormUrlEncoded
    @POST("search/{city}/{version}/suggest")
    Observable<ApiResponse<ArrayList<HouseSearchBean>>> suggestSearchFirst(@Path("city") String city, @Path("version") String version, @Field("keywords") String keywords);

    /**
     * This is identical to suggestSearchFirst in route, fields and result type.
     */
    @FormUrlEncoded
    @POST("search/{city}/{version}/suggest")
    Observable<ApiResponse<ArrayList<HouseSearchBean>>> suggestSearchSecond(@Path("city") String city, @Path("version") String version, @Field("keywords") String keywords);

    /**
     * The searchtype field narrows the search; the reply is read as HouseSearchBean items.
     */
    @FormUrlEncoded
    @POST("search/{city}/{version}/searchhome")
    Observable<ApiResponse<ArrayList<HouseSearchBean>>> searchHome(@Path("city") String city, @Path("version") String version, @Field("keywords") String keywords, @Field("searchtype") String searchType);

    /**
     * The parameter named info is sent under the key tempNub, as the rent map area route does.
     */
    @FormUrlEncoded
    @POST("exchange/{city}/{version}/maparealist")
    Observable<ApiResponse<ArrayList<DistrictData>>> map_exchangeAreaList(@Path("city") String city, @Path("version") String version, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("heading") String heading, @Field("buildage") String buildAge, @Field("tag") String tag, @Field("housetype") String houseType, @Field("lift") String lift, @Field("decoratetype") String decorateType, @Field("floortype") String floorType, @Field("tempNub") String info);

    @POST("subway/{city}/{version}/list")
    Observable<ApiResponse<ArrayList<SubWayLineBean>>> getSubwayList(@Path("city") String city, @Path("version") String version);

    /**
     * This and getRegionSummary post the same empty body to the region list route; here items are
     * read as DistrictData.
     */
    @POST("region/{city}/{version}/list")
    Observable<ApiResponse<ArrayList<DistrictData>>> getRegionList(@Path("city") String city, @Path("version") String version);

    /**
     * This is the same region request as getRegionList, mapped into AreaBusyBean items.
     */
    @POST("region/{city}/{version}/list")
    Observable<ApiResponse<ArrayList<AreaBusyBean>>> getRegionSummary(@Path("city") String city, @Path("version") String version);

    /**
     * The uid and companysid are posted, and the reply lists RentSearchHistory cards.
     */
    @FormUrlEncoded
    @POST("brainchoosehouse/{version}/findrent")
    Observable<ApiResponse<ArrayList<RentSearchHistory>>> findRentCards(@Path("version") String version, @Field("uid") String uid, @Field("companysid") String companySid);

    /**
     * Both ids and display names are sent for each choice, for example districtids next to
     * districtnames. The keys lineName and stationName are camel case while their ids are lower
     * case.
     */
    @FormUrlEncoded
    @POST("brainchoosehouse/{version}/addrent")
    Observable<ApiResponse<BrainChooseResult>> addRentHouse(@Path("version") String version, @Field("uid") String uid, @Field("renttype") String rentType, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("districtids") String districtIds, @Field("districtnames") String districtNames, @Field("sqids") String areaIds, @Field("sqnames") String areaNames, @Field("lineid") String lineId, @Field("lineName") String lineName, @Field("stationid") String stationId, @Field("stationName") String stationName, @Field("tags") String tags, @Field("count") String count, @Field("companysid") String companySid, @Field("renttypename") String rentTypeName, @Field("pricename") String priceName, @Field("broomname") String bedroomName, @Field("buildareaname") String buildAreaName, @Field("tagname") String tagName);

    /**
     * This takes the same fields as addRentHouse plus the card id and pushmsg. Both are primitives
     * and always sent, so pushmsg 0 is posted as "0".
     */
    @FormUrlEncoded
    @POST("brainchoosehouse/{version}/updaterent")
    Observable<ApiResponse<BrainChooseResult>> updateRentCard(@Path("version") String version, @Field("cardid") long cardId, @Field("uid") String uid, @Field("renttype") String rentType, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("districtids") String districtIds, @Field("districtnames") String districtNames, @Field("sqids") String areaIds, @Field("sqnames") String areaNames, @Field("lineid") String lineId, @Field("lineName") String lineName, @Field("stationid") String stationId, @Field("stationName") String stationName, @Field("tags") String tags, @Field("count") String count, @Field("pushmsg") int pushMsg, @Field("companysid") String companySid, @Field("renttypename") String rentTypeName, @Field("pricename") String priceName, @Field("broomname") String bedroomName, @Field("buildareaname") String buildAreaName, @Field("tagname") String tagName);

    /**
     * The exchange card sends singular districtid and sqid with matching name keys, plus heading,
     * buildyear and exchangeneed with their names.
     */
    @FormUrlEncoded
    @POST("brainchoosehouse/{version}/addexchangehouse")
    Observable<ApiResponse<BrainChooseResult>> addExchangeHouse(@Path("version") String version, @Field("uid") String uid, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("lineid") String lineId, @Field("lineName") String lineName, @Field("stationid") String stationId, @Field("stationName") String stationName, @Field("districtid") String districtId, @Field("districtname") String districtName, @Field("sqid") String areaId, @Field("sqname") String areaName, @Field("heading") String heading, @Field("buildyear") String buildYear, @Field("exchangeneed") String exchangeNeed, @Field("tag") String tag, @Field("count") String count, @Field("companysid") String companySid, @Field("pricename") String priceName, @Field("broomname") String bedroomName, @Field("buildareaname") String buildAreaName, @Field("exchangeneedname") String exchangeNeedName, @Field("tagname") String tagName, @Field("headingname") String headingName, @Field("buildyearname") String buildYearName);

    /**
     * The path segment keeps its capital H, updateexchangeHouse, as written. The cardid (long) and
     * pushmsg (int) are always sent.
     */
    @FormUrlEncoded
    @POST("brainchoosehouse/{version}/updateexchangeHouse")
    Observable<ApiResponse<BrainChooseResult>> updateExchangeHouse(@Path("version") String version, @Field("cardid") long cardId, @Field("uid") String uid, @Field("price") String price, @Field("broom") String bedroom, @Field("buildarea") String buildArea, @Field("lineid") String lineId, @Field("lineName") String lineName, @Field("stationid") String stationId, @Field("stationName") String stationName, @Field("districtid") String districtId, @Field("districtname") String districtName, @Field("sqid") String areaId, @Field("sqname") String areaName, @Field("heading") String heading, @Field("buildyear") String buildYear, @Field("exchangeneed") String exchangeNeed, @Field("tag") String tag, @Field("count") String count, @Field("pushmsg") int pushMsg, @Field("companysid") String companySid, @Field("pricename") String priceName, @Field("broomname") String bedroomName, @Field("buildareaname") String buildAreaName, @Field("exchangeneedname") String exchangeNeedName, @Field("tagname") String tagName, @Field("headingname") String headingName, @Field("buildyearname") String buildYearName);

    /**
     * The cardid is an int here, while the update routes take a long. The type field tells the
     * server which kind of card is deleted.
     */
    @FormUrlEncoded
    @POST("brainchoosehouse/{version}/delete")
    Observable<ApiResponse<Boolean>> deleteBrainChoose(@Path("version") String version, @Field("uid") String uid, @Field("cardid") int cardId, @Field("type") String type, @Field("companysid") String companySid);

    /**
     * The cardid and pushmsg are primitives, so both always appear in the body.
     */
    @FormUrlEncoded
    @POST("brainchoosehouse/{version}/updatepush")
    Observable<ApiResponse<Boolean>> updatePushSetting(@Path("version") String version, @Field("uid") String uid, @Field("companysid") String companySid, @Field("cardid") long cardId, @Field("pushmsg") int pushMsg);

    /**
     * This is the exchange counterpart of findRentCards, listing SecondHandSmartSelectHistory.
     */
    @FormUrlEncoded
    @POST("brainchoosehouse/{version}/findexchange")
    Observable<ApiResponse<ArrayList<SecondHandSmartSelectHistory>>> findExchangeCards(@Path("version") String version, @Field("uid") String uid, @Field("companysid") String companySid);

    /**
     * The companysid and is_new are primitive ints and always sent, while card, username and
     * cardtype are dropped when null.
     */
    @FormUrlEncoded
    @POST("contract/list")
    Observable<ApiResponse<ContractResult>> getContractList(@Field("card") String card, @Field("username") String userName, @Field("cardtype") String cardType, @Field("companysid") int companySid, @Field("is_new") int isNew);

    /**
     * The receiptno, checkcode and companysid are posted, and the reply is a Receipt.
     */
    @FormUrlEncoded
    @POST("contract/receiptinfo")
    Observable<ApiResponse<Receipt>> getReceiptInfo(@Field("receiptno") String receiptNo, @Field("checkcode") String checkCode, @Field("companysid") String companySid);

    /**
     * This and getContractPhone share the contract/phone route. Sending mobile with code reads the
     * reply as ContractResult.
     */
    @FormUrlEncoded
    @POST("contract/phone")
    Observable<ApiResponse<ContractResult>> verifyContractPhone(@Field("mobile") String mobile, @Field("code") String code, @Field("companysid") String companySid);

    /**
     * This is the same contract/phone route, with a type field instead of code and the reply read
     * as a String.
     */
    @FormUrlEncoded
    @POST("contract/phone")
    Observable<ApiResponse<String>> getContractPhone(@Field("mobile") String mobile, @Field("companysid") String companySid, @Field("type") String type);

    /**
     * This is one of five methods on stores list. Here areaid and nearby are Strings, and page and
     * pcount are boxed, so each can be omitted.
     */
    @FormUrlEncoded
    @POST("stores/{city}/{version}/list")
    Observable<ApiResponse<StoreListBean>> getStoresListByArea(@Path("city") String city, @Path("version") String version, @Field("page") Integer page, @Field("pcount") Integer pageCount, @Field("location") String location, @Field("areaid") String areaId, @Field("keywords") String keywords, @Field("communityid") String communityId, @Field("nearby") String nearby);

    /**
     * This is the smallest stores list form, with paging and location only.
     */
    @FormUrlEncoded
    @POST("stores/{city}/{version}/list")
    Observable<ApiResponse<StoreListBean>> getStoresList(@Path("city") String city, @Path("version") String version, @Field("page") Integer page, @Field("pcount") Integer pageCount, @Field("location") String location);

    /**
     * Besides the four corner coordinates it sends phonelon, phonelat and distance, and the items
     * are read as the nested StoreListBean.StoreListItem.
     */
    @FormUrlEncoded
    @POST("stores/{city}/{version}/maplist")
    Observable<ApiResponse<ArrayList<StoreListBean.StoreListItem>>> getStoresMapList(@Path("city") String city, @Path("version") String version, @Field("lon") String lon, @Field("lat") String lat, @Field("toplon") String topLon, @Field("toplat") String topLat, @Field("phonelon") String phoneLon, @Field("phonelat") String phoneLat, @Field("distance") String distance);

    /**
     * Only keywords are posted, and the reply lists StoreItem suggestions.
     */
    @FormUrlEncoded
    @POST("stores/{city}/{version}/suggest")
    Observable<ApiResponse<ArrayList<StoreItem>>> suggestStores(@Path("city") String city, @Path("version") String version, @Field("keywords") String keywords);

    /**
     * This takes no paging and no area: location, keywords and communityid only.
     */
    @FormUrlEncoded
    @POST("stores/{city}/{version}/list")
    Observable<ApiResponse<StoreListBean>> getStoresByKeywords(@Path("city") String city, @Path("version") String version, @Field("location") String location, @Field("keywords") String keywords, @Field("communityid") String communityId);

    /**
     * This is the same as getStoresByKeywords plus an areaid String.
     */
    @FormUrlEncoded
    @POST("stores/{city}/{version}/list")
    Observable<ApiResponse<StoreListBean>> getStoresByLocation(@Path("city") String city, @Path("version") String version, @Field("location") String location, @Field("areaid") String areaId, @Field("keywords") String keywords, @Field("communityid") String communityId);

    /**
     * Here areaid and nearby are boxed Integers rather than Strings; Retrofit sends them as their
     * decimal text, for example 3 as "3".
     */
    @FormUrlEncoded
    @POST("stores/{city}/{version}/list")
    Observable<ApiResponse<StoreListBean>> getStoresListFiltered(@Path("city") String city, @Path("version") String version, @Field("page") Integer page, @Field("pcount") Integer pageCount, @Field("location") String location, @Field("areaid") Integer areaId, @Field("keywords") String keywords, @Field("communityid") String communityId, @Field("nearby") Integer nearby);

    /**
     * This is the only housecart route whose version is a path argument; the siblings fix v1. The
     * uid is a String here but an int elsewhere on housecart.
     */
    @FormUrlEncoded
    @POST("housecart/{city}/{version}/add")
    Observable<ApiResponse<String>> addHouseCart(@Path("city") String city, @Path("version") String version, @Field("uid") String uid, @Field("houseId") String houseId);

    /**
     * The uid is an int and always sent, and the reply count comes back as a String.
     */
    @FormUrlEncoded
    @POST("housecart/{city}/v1/count")
    Observable<ApiResponse<String>> countHouseCart(@Path("city") String city, @Field("uid") int uid);

    /**
     * This posts the int uid and reads a list of HouseCart.
     */
    @FormUrlEncoded
    @POST("housecart/{city}/v1/list")
    Observable<ApiResponse<ArrayList<HouseCart>>> getHouseCartList(@Path("city") String city, @Field("uid") int uid);

    /**
     * Several house ids are posted as one caller-built string under hids.
     */
    @FormUrlEncoded
    @POST("housecart/{city}/v1/delete")
    Observable<ApiResponse<Boolean>> deleteHouseCart(@Path("city") String city, @Field("uid") int uid, @Field("hids") String hids);

    /**
     * The path segment Lookabout starts with a capital L, exactly as written. The key houseId is
     * camel case.
     */
    @FormUrlEncoded
    @POST("housecart/{city}/v1/Lookabout")
    Observable<ApiResponse<Boolean>> lookAboutHouse(@Path("city") String city, @Field("uid") int uid, @Field("houseId") String houseId);

    /**
     * The city appears both in the path and as a cityid form field, which are filled from separate
     * arguments.
     */
    @FormUrlEncoded
    @POST("housecart/{city}/v1/Lookabouttime")
    Observable<ApiResponse<String>> getLookAboutTime(@Path("city") String city, @Field("cityid") String cityId);

    /**
     * The keys cityId and orderNum are camel case, and orderNum is an int that is always sent.
     */
    @FormUrlEncoded
    @POST("activity/v1/index")
    Observable<ApiResponse<LinkItem>> getActivityIndex(@Field("cityId") String cityId, @Field("tag") String tag, @Field("orderNum") int orderNum);

    /**
     * All four of page, pcount, uid and type are ints, so none of them can be omitted.
     */
    @FormUrlEncoded
    @POST("order/{city}/v1/list")
    Observable<ApiResponse<OrderList>> listOrders(@Path("city") String city, @Field("page") int page, @Field("pcount") int pageCount, @Field("uid") int uid, @Field("type") int type);

    /**
     * The key is userId in camel case, while most routes here use userid or uid.
     */
    @FormUrlEncoded
    @POST("order/{city}/v1/brokerinfo")
    Observable<ApiResponse<HouseBrokerList>> getHouseBrokerList(@Path("city") String city, @Field("hid") String hid, @Field("userId") int userId, @Field("cellphone") String cellphone);

    /**
     * Fourteen booking values are posted, most as Strings; the int uid is always present.
     */
    @FormUrlEncoded
    @POST("order/{city}/v1/saveorderinfo")
    Observable<ApiResponse<OrderFlag>> saveOrderInfo(@Path("city") String city, @Field("hid") String hid, @Field("dateHid") String dateHid, @Field("brokerId") String brokerId, @Field("brokerIdStr") String brokerIdStr, @Field("appellation") String appellation, @Field("cellphone") String cellphone, @Field("takeLookTime") String takeLookTime, @Field("takeLookRemark") String takeLookRemark, @Field("tagsName") String tagsName, @Field("takeLookBlock") String takeLookBlock, @Field("orderType") String orderType, @Field("uid") int uid, @Field("sex") String sex);

    /**
     * The uid and orderid are ints and always sent, with brokerid as a String.
     */
    @FormUrlEncoded
    @POST("order/{city}/v1/findcommentbroker")
    Observable<ApiResponse<BookingDataResponse>> findBrokerComments(@Path("city") String city, @Field("uid") int uid, @Field("brokerid") String brokerId, @Field("orderid") int orderId);

    /**
     * The level is an int and always sent, and tagname and commentcontent are omitted when null.
     */
    @FormUrlEncoded
    @POST("order/{city}/v1/addcommentbroker")
    Observable<ApiResponse<Boolean>> addBrokerComment(@Path("city") String city, @Field("uid") int uid, @Field("brokerid") String brokerId, @Field("level") int level, @Field("commentcontent") String commentContent, @Field("tagname") String tagName, @Field("orderid") int orderId);

    /**
     * The city here is a form field named city rather than a path segment, and paging uses limit
     * instead of pcount.
     */
    @FormUrlEncoded
    @POST("message/v1/findevent")
    Observable<ApiResponse<ActivityListResult>> findEvents(@Field("city") String city, @Field("page") int page, @Field("limit") int limit);

    /**
     * The order id is a String under orderId, while getOrderStatus sends an int under orderid. Key
     * case differs between these order routes.
     */
    @FormUrlEncoded
    @POST("order/{city}/v1/updateorderstate")
    Observable<ApiResponse<String>> updateOrderState(@Path("city") String city, @Field("orderId") String orderId, @Field("orderStatus") int orderStatus);

    /**
     * The path segment getOrderStatus is mixed case, as written, and the int orderid is always
     * sent.
     */
    @FormUrlEncoded
    @POST("order/{city}/v1/getOrderStatus")
    Observable<ApiResponse<OrderStatus>> getOrderStatus(@Path("city") String city, @Field("orderid") int orderId);

    /**
     * The orderId is an int here, sent under the camel-case key.
     */
    @FormUrlEncoded
    @POST("order/{city}/v1/triporderinfo")
    Observable<ApiResponse<OrderDetail>> getTripOrderInfo(@Path("city") String city, @Field("orderId") int orderId);

    /**
     * The overdue, limit and page are ints, so all three are always sent with userId.
     */
    @FormUrlEncoded
    @POST("event/{city}/v1/cardlist")
    Observable<ApiResponse<EventCouponList>> getEventCardList(@Path("city") String city, @Field("userId") int userId, @Field("overdue") int overdue, @Field("limit") int limit, @Field("page") int page);

    @FormUrlEncoded
    @POST("event/{cityid}/v1/coupon")
    Observable<ApiResponse<EventCouponList>> getCouponList(@Path("cityid") String cityId, @Field("type") int type, @Field("page") int page, @Field("limit") int limit, @Field("userid") int userId);

    /**
     * This has the same cityid placeholder as getCouponList, and the reply is read into EventList.
     */
    @FormUrlEncoded
    @POST("event/{cityid}/v1/list")
    Observable<ApiResponse<EventList>> getEventList(@Path("cityid") String cityId, @Field("userid") int userId);

    /**
     * The keys event_id, coupon_id and user_id use underscores, unlike the userid key of the
     * neighbouring event routes.
     */
    @FormUrlEncoded
    @POST("event/{cityid}/v1/drawcoupon")
    Observable<ApiResponse<String>> drawCoupon(@Path("cityid") String cityId, @Field("event_id") String eventId, @Field("coupon_id") String couponId, @Field("user_id") String userId);

    /**
     * The userId and cityId are posted with camel-case keys.
     */
    @FormUrlEncoded
    @POST("activity/v1/readcardstatus")
    Observable<ApiResponse<String>> readCardStatus(@Field("userId") String userId, @Field("cityId") String cityId);

    /**
     * Only userId is posted, and the reply is a String.
     */
    @FormUrlEncoded
    @POST("activity/v1/editspot")
    Observable<ApiResponse<String>> editSpot(@Field("userId") String userId);

    /**
     * The item type is written as broker.BrokerInfo because the simple name BrokerInfo already
     * refers to the model.message class imported above.
     */
    @FormUrlEncoded
    @POST("chat/friendlist")
    Observable<ApiResponse<ArrayList<com.valmevan.app.broker.BrokerInfo>>> getFriendList(@Field("userid") String userId);

    /** The rent campaign's coupon for a community (ContactBrokerActivity, type 2). */
    @FormUrlEncoded
    @POST("event/v1/campaigninfo")
    Observable<ApiResponse<com.valmevan.app.push.payload.Ticket>> getCampaignInfo(@Field("communityid") String communityId, @Field("type") String type, @Field("userid") String userId);

    /** The value of the campaign coupon for a price range (shown in the coupon dialog). */
    @FormUrlEncoded
    @POST("event/v1/campaignprice")
    Observable<ApiResponse<String>> getCampaignPrice(@Field("communityid") String communityId, @Field("minprice") String minPrice, @Field("maxprice") String maxPrice, @Field("userid") String userId);

    /**
     * The friend's name goes under the key frindname, spelled as the server receives it.
     */
    @FormUrlEncoded
    @POST("chat/isfriend")
    Observable<ApiResponse<String>> checkIsFriend(@Field("friendid") String friendId, @Field("frindname") String friendName, @Field("userid") String userId);

    /**
     * Only username is posted, and the chat status comes back as a String.
     */
    @FormUrlEncoded
    @POST("chat/getstatus")
    Observable<ApiResponse<String>> getChatStatus(@Field("username") String userName);

    /**
     * The path baidu/v1/upstatus is used as written, with uniqueid and os as the only fields.
     */
    @FormUrlEncoded
    @POST("baidu/v1/upstatus")
    Observable<ApiResponse<String>> uploadBaiduStatus(@Field("uniqueid") String uniqueId, @Field("os") String os);

    @GET("https://app.vendor.example/android/app/App_v2.4.0.apk")
    Observable<ResponseBody> downloadApk();

    /**
     * The same absolute-URL rule applies: the whole file is buffered before delivery, and the
     * returned ResponseBody must be closed by whoever consumes it.
     */
    @GET("https://app.vendor.example/ios/app/CityDataDictionary.plist")
    Observable<ResponseBody> downloadCityDictionary();

    /**
     * QQ's unionid look-up (its oauth2.0/me); the sign-in service is replaced on the API server, so
     * the path is relative to Constants.BASE_URL.
     */
    @GET("oauth2.0/me")
    Observable<String> getQqUserInfo(@Query("access_token") String accessToken, @Query("unionid") String unionId);
}
