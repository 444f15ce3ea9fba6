/*
 * Parses a bundled plist city dictionary into in-memory lists and maps, turns them into
 * SearchFilter rows and replaces the city and price rows in the database, then reports the outcome
 * through a Handler to a ProgressListener. The static start entry creates or reuses one shared
 * instance, swaps in the caller's listener and runs parsing plus saving on an RxJava io thread
 * before executing a LocalDataInitTask. queryOptions later reads rows back by type and city text
 * on the io thread and delivers them on the main thread. refresh deletes label rows and requests
 * new labels, while syncLabels prunes stored search history whose tag codes no longer exist.
 */
package com.valmevan.app.db;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;

import com.valmevan.app.App;
import com.valmevan.app.bean.LabelResponse;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

import io.reactivex.Flowable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

/**
 * 写数据库的类，为异步操作。
 *
 */
public class CityDataLoader {


    /**
     * Single shared loader created lazily by start or queryOptions; start, queryOptions and
     * refresh all work on this one object and its parsed fields.
     */
    private static CityDataLoader instance;

    /**
     * Values stored in the SearchFilter type column and used to select rows in queries and
     * deletes; declaration order differs from numeric order, and in this class only the city, the
     * three price kinds and the two label kinds are read or written.
     */
    public interface OptionType {
        int RENT_SORT = 28;
        int CITY = 29;//城市
        int AREA = 30;
        int SALE_PRICE = 1;//销售价格
        int SALE_HOUSE_TYPE = 2;
        int SALE_TOILET = 3;
        int TYPE_4 = 4;
        int SALE_ORIENTATION = 5;
        int SALE_LABEL = 6;
        int SALE_FLOOR = 7;
        int SALE_HOUSE_AGE = 8;
        int SALE_DECORATION = 9;
        int SALE_LIFT = 10;
        int SALE_PROPERTY_TYPE = 11;
        int RENT_PRICE = 12;//租赁价格
        int RENT_HOUSE_TYPE = 13;
        int RENT_TYPE = 14;
        int TYPE_15 = 15;
        int RENT_ORIENTATION = 16;
        int RENT_DECORATION = 17;
        int RENT_FEATURE = 18;
        int RENT_FLOOR = 19;
        int RENT_LIFT = 20;
        int RENT_LABEL = 21;
        int UNIT_PRICE = 22;//新房均价
        int COMMUNITY_TYPE = 23;
        int TYPE_24 = 24;
        int SALE_SORT = 25;
        int COMMUNITY_SORT = 26;
    }

    /**
     * Created when the loader is constructed, so it binds to the Looper of the thread that first
     * calls start or queryOptions; saveOptionsToDb posts its result here from the io thread.
     */
    CityDataHandler handler = new CityDataHandler(this);
    /**
     * Replaced on every start call, so only the latest caller's listener receives onProgress; it
     * stays null when the instance was first made by queryOptions, until start sets it.
     */
    private ProgressListener progressListener;

    /**
     * The seven city lists are parallel: index i of each describes the same city, because
     * parsePlist appends one string per field per city in document order and addOptionsWithExtras
     * reads them all by the same index.
     */
    private List<String> cityNames;//解析出的城市名
    private List<String> cityCodes;//解析出的城市ID
    private List<String> cityDomains;//解析出的城市域名前缀
    private List<String> cityWebsites;//解析出的城市官网
    private List<String> cityWorkDays;//解析出的城市每周工作日
    private List<String> cityWorkTimes;//解析出的城市工作时间
    private List<String> cityWorkPrompts;//解析出的城市工作提示

    private List<String> saleHouseTags;//解析出的二手房标签
    private List<String> rentHouseTags;//解析出的租房标签

    /**
     * Each map key is the comma-joined city names from cityNameBuffer, for example "A,B,", and
     * each value is the display-text list whose codes sit at the same indices in the matching
     * Params map.
     */
    private Map<String, List<String>> salePriceOptions;//解析出的二手房售价文字选项
    private Map<String, List<String>> salePriceParams;//对应城市二手房售价的数值
    private Map<String, List<String>> rentPriceOptions;//解析出的租房售价文字选项
    private Map<String, List<String>> rentPriceParams;//对应城市租房售价的数值
    private Map<String, List<String>> unitPriceOptions;//解析出的新房售价文字选项
    private Map<String, List<String>> unitPriceParams;//对应城市新房售价的数值

    /**
     * Collects every string of the current cityNames array with a trailing comma; its text becomes
     * the price map key and later the subOption that queryOptions matches with a like pattern.
     */
    private StringBuffer cityNameBuffer;//解析出的城市名字符串，用于映射筛选项
    /**
     * Recreated at the start of each optionList array, so every price-map entry keeps its own pair
     * of lists instead of sharing one that later groups would overwrite.
     */
    private List<String> optionNames;//解析出的筛选项名
    private List<String> optionCodes;//解析出的筛选项参数

    private CityDataLoader(ProgressListener l) {
        this.progressListener = l;
    }

    /**
     * 开始读取本地资源文件
     */
    public static synchronized void start(boolean forceRefresh, final ProgressListener listener) {
        // Lazily creates the shared loader; the method is synchronized so two concurrent start
        // calls cannot each build an instance.
        if (instance == null) {
            instance = new CityDataLoader(listener);
        }
        instance.progressListener = listener;
        // startLoad returns at once; parsing and the database write happen on the io thread and
        // finish by posting to handler.
        instance.startLoad(forceRefresh);
    }

    /**
     * 查询筛选项，为异步线程操作
     *
     * @param optionType      筛选项类型
     * @param cityId          按城市查询
     * @param resultCallback  查询结果回调
     */
    public static void queryOptions(int optionType, String cityId, ResultCallback resultCallback) {
        // Creates the loader without a listener when start has not run yet, so the query works on
        // its own against whatever rows are already stored.
        if (instance == null) {
            instance = new CityDataLoader(null);
        }
        instance.queryOptionsAsync(optionType, cityId, resultCallback);
    }

    /**
     * 刷新标签
     */
    public static void refresh() {
        // Needs the shared instance to exist, which start or queryOptions creates.
        instance.fetchInterfaceList();
    }

    /**
     * loadCityData returns before parsing ends, so the LocalDataInitTask is executed without
     * waiting for the database write.
     */
    @SuppressLint("StaticFieldLeak")
    private void startLoad(boolean forceRefresh) {
        loadCityData();
        new LocalDataInitTask(this, forceRefresh).execute();
    }

    /**
     * 读asset文件夹下的城市数据
     */
    private void loadCityData() {
        // The emitted value is dropped by the argument-less subscribe; the chain serves to run the
        // parse and save on the io scheduler.
        Flowable.create(emitter -> {
            // try-with-resources closes the asset stream once parsing ends and before the database
            // write starts; a failed open throws out of the lambda, so saveOptionsToDb does not
            // run and no result message is posted.
            try (InputStream assetStream = App.getInstance().getResources().getAssets().open("CityDataDictionary.plist")) {
                parseStream(assetStream);
            }
            // Runs even after parsePlist caught a parser or IO error; cityNames is then null and
            // saveOptionsToDb reports the conversion error instead of writing.
            saveOptionsToDb();
            emitter.onNext(true);
            emitter.onComplete();
        }, io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    private void downloadPlist() {
        // Downloads the dictionary to a local file and hands completion to a DataDownloadListener
        // that receives this loader.
        ApiClient.INSTANCES.generateDownloadProxy(ApiClient.INSTANCES.generateDownloadRequest().downloadCityDictionary()).start("test.plist", new DataDownloadListener(this));
    }

    /**
     * 解析plist流
     */
    private void parseStream(InputStream downloadStream) {
        // Does not close the stream; the caller owns it, as the try-with-resources in loadCityData
        // shows.
        parsePlist(downloadStream);
    }

    /**
     * 将内存中的选项数据插入到数据库
     */
    final void saveOptionsToDb() {
        // All rows are built in memory first, so a conversion failure leaves the table untouched
        // rather than half replaced.
        List<SearchFilter> filters = new ArrayList<>();
        try {

            //城市map
            addOptionsWithExtras(filters, cityNames, cityCodes, "", OptionType.CITY, cityDomains,
                    cityWebsites, cityWorkDays, cityWorkTimes, cityWorkPrompts);

            //租赁筛选项map
            for (Map.Entry<String, List<String>> entry : rentPriceOptions.entrySet()) {
                // Each price group starts with an extra 不限 row ahead of its priced options; a
                // group keyed "A,B," with two options adds three rows, all with subOption "A,B,".
                SearchFilter filter = new SearchFilter();
                filter.setParam("");
                filter.setName("不限");
                filter.setType(OptionType.RENT_PRICE);
                filter.setSubOption(entry.getKey());
                filters.add(filter);
                // Params come from the matching map under the same key; if a key has no params or
                // fewer codes than names, the get or index call throws and the catch below reports
                // the error.
                addOptionsWithExtras(filters, entry.getValue(), rentPriceParams.get(entry.getKey()), entry.getKey(), OptionType.RENT_PRICE);
            }

            //二手房售价筛选项map
            for (Map.Entry<String, List<String>> entry : salePriceOptions.entrySet()) {
                SearchFilter filter = new SearchFilter();
                filter.setParam("");
                filter.setName("不限");
                filter.setType(OptionType.SALE_PRICE);
                filter.setSubOption(entry.getKey());
                filters.add(filter);
                addOptionsWithExtras(filters, entry.getValue(), salePriceParams.get(entry.getKey()), entry.getKey(), OptionType.SALE_PRICE);
            }

            //新房均价筛选项map
            for (Map.Entry<String, List<String>> entry : unitPriceOptions.entrySet()) {
                SearchFilter filter = new SearchFilter();
                filter.setParam("");
                filter.setName("不限");
                filter.setType(OptionType.UNIT_PRICE);
                filter.setSubOption(entry.getKey());
                filters.add(filter);
                addOptionsWithExtras(filters, entry.getValue(), unitPriceParams.get(entry.getKey()), entry.getKey(), OptionType.UNIT_PRICE);
            }


        } catch (Exception e) {

            // Any exception while building rows, including a null list from a failed parse or
            // mismatched list lengths, ends here before anything is deleted.
            LogUtil.v("AppDbInit出现数据转化错误" + e.getMessage());
            //arg1为2表示转化出错
            handler.sendMessage(handler.obtainMessage(2, 2, 0));
            return;
        }

        //先删除这几种筛选项再写入
        DatabaseManager.INSTANCE.delete(SearchFilter.class, "type", "in", new int[]{OptionType.SALE_PRICE, OptionType.RENT_PRICE, OptionType.UNIT_PRICE, OptionType.CITY});
        // Because the four types were cleared first, cities or price options dropped from the
        // dictionary do not survive; label rows are left alone.
        DatabaseManager.INSTANCE.insertOrUpdate(filters);
        // arg1 0 reports success; with what 2 this updates the handler's flag and counts toward
        // the two messages it waits for.
        handler.sendMessage(handler.obtainMessage(2, 0, 0));
    }


    /**
     * 解析plist文件
     */
    private void parsePlist(InputStream inputStream) {
        // Walks the plist as a small state machine: id holds the latest section key, num the
        // latest per-item field key and lastOption the latest price section; array start tags
        // allocate containers and string tags append text to the container chosen by id and num.
        int eventType = 0;
        // id keeps its value across nested tags, so a string is routed by the last section key
        // seen, not by its parent element.
        String id = "";

        // num is set only by the field keys code, name, domain, website, workDay, workTime and
        // workPrompt, and picks which parallel list a following string joins.
        String num = "";
        // Defaults to salePrice, so an optionList that ends before any price key is filed under
        // the sale maps; later price keys switch it.
        String lastOption = "salePrice";

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "utf-8");
            eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("plist")) {

                        } else if (parser.getName().equals("dict")) {
                            if (id.equals("cityList")) {
                            }

                        } else if (parser.getName().equals("key")) {
                            // Advances onto the key's text node so getText returns the key name;
                            // the outer loop's next then steps past that text.
                            parser.next();
                            String key = parser.getText();
                            // Field keys only update num, so the current section id survives while
                            // each city's fields are read; every other key becomes the new id.
                            if (!key.equals("code") && !key.equals("name") && !key.equals("domain") && !key.equals("website") && !key.equals("workDay") && !key.equals("workTime") && !key.equals("workPrompt")) {
                                id = key;
                                if (id.equals("salePrice")) {
                                    lastOption = "salePrice";
                                } else if (id.equals("rentPrice")) {
                                    lastOption = "rentPrice";
                                } else if (id.equals("unitPrice")) {
                                    lastOption = "unitPrice";
                                }
                            } else {
                                num = key;
                            }
                        } else if (parser.getName().equals("name")) {

                        } else if (parser.getName().equals("array")) {
                            // Each array start replaces its containers, so a second array under
                            // the same key discards what the first one collected.
                            if (id.equals("cityList")) {
                                 cityNames = new ArrayList<>();
                                 cityCodes = new ArrayList<>();
                                 cityDomains = new ArrayList<>();
                                 cityWebsites = new ArrayList<>();
                                 cityWorkDays = new ArrayList<>();
                                 cityWorkTimes = new ArrayList<>();
                                 cityWorkPrompts = new ArrayList<>();
                            } else if (id.equals("saleHouseTags")) {
                                 saleHouseTags = new ArrayList<>();
                            } else if (id.equals("rentHouseTags")) {
                                 rentHouseTags = new ArrayList<>();
                            } else if (id.equals("salePrice")) {
                                 salePriceOptions = new HashMap<>();
                                 salePriceParams = new HashMap<>();
                            } else if (id.equals("rentPrice")) {
                                 rentPriceOptions = new HashMap<>();
                                 rentPriceParams = new HashMap<>();
                            } else if (id.equals("unitPrice")) {
                                 unitPriceOptions = new HashMap<>();
                                 unitPriceParams = new HashMap<>();
                            } else if (id.equals("cityNames")) {
                                 // A fresh buffer per cityNames array keeps one group's names out
                                 // of the next group's key.
                                 cityNameBuffer = new StringBuffer();
                            } else if (id.equals("optionList")) {
                                 optionNames = new ArrayList<>();
                                 optionCodes = new ArrayList<>();
                            }

                        } else if (parser.getName().equals("string")) {
                            parser.next();
                            if (id.equals("cityList")) {
                                if (num.equals("code")) {
                                    cityCodes.add(parser.getText());
                                } else if (num.equals("name")) {
                                    cityNames.add(parser.getText());
                                } else if (num.equals("domain")) {
                                    cityDomains.add(parser.getText());
                                } else if (num.equals("website")) {
                                    cityWebsites.add(parser.getText());
                                } else if (num.equals("workDay")) {
                                    cityWorkDays.add(parser.getText());
                                } else if (num.equals("workTime")) {
                                    cityWorkTimes.add(parser.getText());
                                } else if (num.equals("workPrompt")) {
                                    cityWorkPrompts.add(parser.getText());
                                }
                            } else if (id.equals("cityNames")) {
                                // Every name is followed by a comma, so names A and B give "A,B,",
                                // which queryOptions later finds with the pattern %A%.
                                cityNameBuffer.append(parser.getText() + ",");
                            } else if (id.equals("optionList")) {
                                if (num.equals("code")) {
                                    optionCodes.add(parser.getText());
                                } else if (num.equals("name")) {
                                    optionNames.add(parser.getText());
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals("plist")) {

                        } else if (parser.getName().equals("dict")) {

                        } else if (parser.getName().equals("dict")) {

                        } else if (parser.getName().equals("key")) {

                        } else if (parser.getName().equals("name")) {

                        } else if (parser.getName().equals("array")) {
                            if (id.equals("cityNames")) {

                            } else if (id.equals("optionList")) {
                                // The end of an optionList array files the collected names and
                                // codes under the current city key in the maps for lastOption; a
                                // key seen twice keeps only the lists put last.
                                if (lastOption.equals("salePrice")) {
                                    salePriceOptions.put(cityNameBuffer.toString(), optionNames);
                                    salePriceParams.put(cityNameBuffer.toString(), optionCodes);
                                } else if (lastOption.equals("rentPrice")) {
                                    rentPriceOptions.put(cityNameBuffer.toString(), optionNames);
                                    rentPriceParams.put(cityNameBuffer.toString(), optionCodes);
                                } else if (lastOption.equals("unitPrice")) {
                                    unitPriceOptions.put(cityNameBuffer.toString(), optionNames);
                                    unitPriceParams.put(cityNameBuffer.toString(), optionCodes);
                                }
                            }
                        } else if (parser.getName().equals("string")) {

                        }
                        break;
                }
                // For key and string tags the cursor already sits on their text, so this call
                // moves beyond that text event.
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            // Null cityNames signals failure to saveOptionsToDb, which then throws while building
            // city rows and reports flag 2; other fields keep whatever was parsed before the
            // error.
            cityNames = null;
        } catch (IOException e) {
            e.printStackTrace();
            cityNames = null;
        }
    }

    /**
     * Parses a plist file into the same fields as the asset path without saving them; a missing
     * file parses nothing and leaves values from earlier loads, and the stream is closed in
     * finally.
     */
    void parseFile(File file) {
        InputStream inputStream = null;
        try {
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                parsePlist(inputStream);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Wraps the single optionType value in a Flowable so the database read runs on the io
     * scheduler and the callback fires on the main thread.
     */
    private void queryOptionsAsync(final int optionType, final String cityId,
                                   final ResultCallback resultCallback) {
        Flowable.create(emitter -> {
            emitter.onNext(optionType);
            emitter.onComplete();
        }, io.reactivex.BackpressureStrategy.BUFFER).map(integer -> {
            try {
                // subOption holds the comma-joined city names of a price group, so the pattern
                // %cityId% returns every group whose text contains cityId.
                return DatabaseManager.INSTANCE.selectSome(SearchFilter.class)
                        .where("type", "=", integer)
                        .and("subOption", "like", "%" + cityId + "%")
                        .findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            // A DbException turns into this RuntimeException, routing the flow to the error
            // consumer so the caller still gets a callback.
            throw new RuntimeException();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(searchFilters -> {
                    resultCallback.onResult(searchFilters);
                }, throwable -> {
                    // On failure the callback receives null, so callers must handle a null list as
                    // well as a result; a toast is shown too.
                    resultCallback.onResult(null);
                    AppUtils.showToast("筛选项获取失败");
                });
    }

    /**
     * 删除类型为SALE_LABEL、RENT_LABEL的筛选项，并通过接口重新获取标签
     */
    private void fetchInterfaceList() {

        // Label rows (SALE_LABEL, RENT_LABEL) are removed before the request is sent, so they are
        // absent from the table until the response is handled.
        DatabaseManager.INSTANCE.delete(SearchFilter.class, "type", "in", new int[]{OptionType.SALE_LABEL, OptionType.RENT_LABEL});
        // The reply goes to a LabelResponseHandler given this loader; the request passes the same
        // Constants.SUCCESS_CODE that syncLabels uses as its history cityId filter.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getLabels(Constants.SUCCESS_CODE))
                .execute(new LabelResponseHandler(this), App.getInstance());
    }

    /**
     * 根据返回的标签，更新租房和二手房的特色，单独判断
     */
    public static void syncLabels(LabelResponse response) {
        // A null response does nothing; the sale and rent blocks each run only when their label
        // list is non-empty.
        if (response != null) {
            List<LabelResponse.SaleLabel> saleLabels = response.getWEB_SALE_LABEL();

            //同步旧的数据库，如果发现有旧数据中的标签不在新数据中，则删除旧数据，最多只同步10条
            List<SecondHouseSearchHistory> secondHouseSearchHistoryList = null;
            List<RentHouseKeywordBean> rentHouseKeywordList = null;
            /**
             * 二手房
             */
            if (saleLabels != null && saleLabels.size() > 0) {
                // Loads at most ten sale history rows whose cityId equals Constants.SUCCESS_CODE,
                // ordered by time; other rows are not checked, and a query failure leaves the list
                // null and skips the check.
                try {
                    secondHouseSearchHistoryList = DatabaseManager.INSTANCE.selectSome(SecondHouseSearchHistory.class)
                            .where("cityId", "=", Constants.SUCCESS_CODE)
                            .orderBy("time", true)
                            .limit(10)
                            .findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }

                // Label codes are compared as strings, so each history entry's comma-separated
                // codes must equal String.valueOf of a code exactly.
                List<String> lableList = new ArrayList<>();//新标签编码列表
                List<String> oldLableList = new ArrayList<>();//旧标签编码列表
                if (secondHouseSearchHistoryList != null && secondHouseSearchHistoryList.size() > 0) {
                    for (LabelResponse.SaleLabel label : saleLabels) {
                        lableList.add(String.valueOf(label.getCode()));
                    }
                    //逐条查看历史记录是否在最新的标签中
                    for (int i = 0; i < secondHouseSearchHistoryList.size(); i++) {
                        // Reused for every row, so it is cleared before the next row's codes are
                        // added.
                        oldLableList.clear();
                        String tag = secondHouseSearchHistoryList.get(i).getFeature();
                        if (!TextUtils.isEmpty(tag)) {
                            String[] feaArray = tag.split(",");
                            oldLableList.addAll(Arrays.asList(feaArray));
                            //查找这条历史的标签是否都在新的标签中，如果不在，则删除这条记录，跳到下一条记录
                            for (int j = 0; j < oldLableList.size(); j++) {
                                // One unknown code is enough: with new codes 1, 2 and 3, a feature
                                // of "1,4" deletes the row while "2,3" keeps it; rows with an
                                // empty feature are never deleted.
                                if (!lableList.contains(oldLableList.get(j))) {
                                    DatabaseManager.INSTANCE.delete(SecondHouseSearchHistory.class, "id", String.valueOf(secondHouseSearchHistoryList.get(i).getId()));
                                    break;
                                }
                            }
                        }
                    }

                }
            }

            /**
             * 租房
             */
            List<LabelResponse.RentLabel> rentLabels = response.getWEB_RENT_LABEL();
            // Same check as the sale block, reading RentHouseKeywordBean rows and their tags field
            // instead of feature.
            if (rentLabels != null && rentLabels.size() > 0) {
                try {
                    rentHouseKeywordList = DatabaseManager.INSTANCE.selectSome(RentHouseKeywordBean.class)
                            .where("cityId", "=", Constants.SUCCESS_CODE)
                            .orderBy("time", true)
                            .limit(10)
                            .findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }

                List<String> lableList = new ArrayList<>();//新标签编码列表
                List<String> oldLableList = new ArrayList<>();//旧标签编码列表
                if (rentHouseKeywordList != null && rentHouseKeywordList.size() > 0) {
                    for (LabelResponse.RentLabel label : rentLabels) {
                        lableList.add(String.valueOf(label.getCode()));
                    }
                    //逐条查看历史记录是否在最新的标签中
                    for (int i = 0; i < rentHouseKeywordList.size(); i++) {
                        oldLableList.clear();
                        String tag = rentHouseKeywordList.get(i).getTags();
                        if (!TextUtils.isEmpty(tag)) {
                            String[] feaArray = tag.split(",");
                            oldLableList.addAll(Arrays.asList(feaArray));
                            //查找这条历史的标签是否都在新的标签中，如果不在，则删除这条记录，跳到下一条记录
                            for (int j = 0; j < oldLableList.size(); j++) {
                                if (!lableList.contains(oldLableList.get(j))) {
                                    DatabaseManager.INSTANCE.delete(RentHouseKeywordBean.class, "id", String.valueOf(rentHouseKeywordList.get(i).getId()));
                                    break;
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Builds one SearchFilter per name with id set to its array index; params must be at least as
     * long as names or the loop throws.
     */
    void addOptions(List<SearchFilter> data, String[] names, String[] params, String subOption, int type) {
        for (int i = 0; i < names.length; i++) {
            SearchFilter filter = new SearchFilter();
            filter.setName(names[i]);
            filter.setId(i);
            filter.setParam(params[i]);
            filter.setSubOption(subOption);
            filter.setType(type);
            data.add(filter);
        }
    }

    /**
     * List form used by saveOptionsToDb; ids restart at 0 in each call, and params and every
     * extras list need at least names.size() entries.
     */
    void addOptionsWithExtras(List<SearchFilter> data, List<String> names, List<String> params, String subOption, int type, List<String>... extras) {
        for (int i = 0; i < names.size(); i++) {
            SearchFilter filter = new SearchFilter();
            filter.setName(names.get(i));
            filter.setId(i);
            filter.setParam(params.get(i));
            filter.setSubOption(subOption);
            filter.setType(type);
            // Extras are positional: indices 0 to 4 fill domain, website, workDay, workTime and
            // workPrompt, and further lists are ignored; price groups pass none, so only city rows
            // get these values.
            for (int num = 0; num < extras.length; num++) {
                if (num == 0) {
                    filter.setDomain(extras[num].get(i));
                } else if (num == 1) {
                    filter.setWebsite(extras[num].get(i));
                } else if (num == 2) {
                    filter.setWorkDay(extras[num].get(i));
                } else if (num == 3) {
                    filter.setWorkTime(extras[num].get(i));
                } else if (num == 4) {
                    filter.setWorkPrompt(extras[num].get(i));
                }
            }

            data.add(filter);
        }
    }

    /**
     * queryOptionsAsync invokes this on the main thread in both its success and error paths,
     * passing null on failure.
     */
    public interface ResultCallback {
        void onResult(List<SearchFilter> searchFilters);
    }

    /**
     * Collects result messages: what 1 sets the state, what 2 sets the flag, and every second
     * message of any kind triggers onProgress with the latest pair.
     */
    public static class CityDataHandler extends Handler {
        /**
         * Static counters are shared by every handler instance and not reset between loads, so
         * status and lastFlag carry over and an unpaired message counts toward the next pair.
         */
        private static int status = 0;
        private static int lastCount = 0;
        private static int lastFlag = 0;

        /**
         * Holds the loader weakly; its progressListener is read each time a pair completes.
         */
        WeakReference<CityDataLoader> owner;

        CityDataHandler(CityDataLoader loader) {
            owner = new WeakReference<>(loader);
        }

        @Override
        public void handleMessage(Message msg) {
            // Counted before the switch, so messages with other what values still complete a pair.
            lastCount++;
            switch (msg.what) {
                case 1:
                    status = msg.arg1;
                    break;
                case 2:
                    lastFlag = msg.arg1;
                    break;
                default:
                    break;
            }

            //收到两条消息后才回调结果
            if (lastCount >= 2 && owner.get().progressListener != null) {
                // Example: a what 1 message with arg1 2 followed by the what 2 success message
                // from saveOptionsToDb gives onProgress(2, 0), after which the count restarts.
                owner.get().progressListener.onProgress(status, lastFlag);
                // The count resets only after a delivered callback, so while no listener is set it
                // keeps growing and a newly set listener fires on the very next message.
                lastCount = 0;
            }
        }
    }

    /**
     * state receives the handler's status value and flag its lastFlag, which saveOptionsToDb sets
     * to 0 after a successful save and 2 after a conversion error.
     */
    public interface ProgressListener {
        int STATE_IDLE = 0;
        int STATE_RUNNING = 1;
        int STATE_DONE = 2;

        void onProgress(int state, int flag);
    }


}
