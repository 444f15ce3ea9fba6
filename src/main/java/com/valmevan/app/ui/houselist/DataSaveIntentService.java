/*
 * Runs on the IntentService worker thread and writes search history to the local database. The
 * houseType extra selects the rent (2) or second-hand (1) tables. Within each, the
 * HouseKeyWordBean extra is checked before SMART_HOUSE_BEAN, so at most one of them is saved per
 * intent. Keyword history is capped at 10 rows for the cityId and refreshes the time of a matching
 * entry instead of adding a copy. Smart-selection history is capped at 30 rows, saves only
 * single-select entries and then broadcasts smartCardHistoryChangeAction; database errors are
 * printed and the intent is dropped.
 */
package com.valmevan.app.ui.houselist;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.utils.Constants;

import org.xutils.ex.DbException;

import java.util.List;

public class DataSaveIntentService extends IntentService {
    /**
     * Overwritten from each intent's houseType extra; a value other than 1 or 2 makes
     * onHandleIntent save nothing.
     */
    private int houseType = 1;

    public DataSaveIntentService() {
        super(DataSaveIntentService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        //判断是租房的单选，多选，二手房的单选多选
        houseType = intent.getIntExtra("houseType", 1);
        //租房保存搜索记录
        if (houseType == 2) {
            RentHouseKeywordBean houseKeywordBean = (RentHouseKeywordBean) intent.getSerializableExtra("HouseKeyWordBean");
            RentSearchHistory smartParameterSettingBean = (RentSearchHistory) intent.getSerializableExtra("SMART_HOUSE_BEAN");
            if (houseKeywordBean != null) {
                try {
                    // Reads the stored rent keywords for cityId Constants.SUCCESS_CODE, sorted by
                    // time; the same list drives both the duplicate check and the trimming below.
                    List<RentHouseKeywordBean> rentHouseKeywordBeen = DatabaseManager.INSTANCE.selectSome(RentHouseKeywordBean.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time", true).findAll();
                    if (rentHouseKeywordBeen != null && rentHouseKeywordBeen.size() > 0) {
                        // A match needs the same type and equal history text. A null history text
                        // on the incoming bean throws NullPointerException, which the DbException
                        // handler does not catch.
                        for (int i = 0; i < rentHouseKeywordBeen.size(); i++) {
                            // 已存在相同记录时只刷新时间
                            if (houseKeywordBean.getType() == rentHouseKeywordBeen.get(i).getType() &&
                                    houseKeywordBean.getHistoryTxt().equals(rentHouseKeywordBeen.get(i).getHistoryTxt())) {
                                rentHouseKeywordBeen.get(i).setTime(System.currentTimeMillis());
                                rentHouseKeywordBeen.get(i).setCityId(Constants.SUCCESS_CODE);
                                DatabaseManager.INSTANCE.insertOrUpdate(rentHouseKeywordBeen.get(i));
                                // Returning here skips the trim and the insert, so a repeated
                                // search never adds a row.
                                return;
                            }
                        }
                    }
                    // 最多保存10条历史记录
                    while (rentHouseKeywordBeen != null && rentHouseKeywordBeen.size() >= 10) {
                        // Each pass deletes the rows whose time equals that of the list's last
                        // entry, then drops that entry. With 12 stored rows the loop runs at sizes
                        // 12, 11 and 10 and leaves 9, so the insert below brings the total back to
                        // 10.
                        DatabaseManager.INSTANCE.delete(RentHouseKeywordBean.class, "time", rentHouseKeywordBeen.get(rentHouseKeywordBeen.size() - 1).getTime() + "");
                        rentHouseKeywordBeen.remove(rentHouseKeywordBeen.size() - 1);
                    }
                    // Spaces are stripped only for this emptiness test, and the stored text keeps
                    // them. The trim has already run, so with 10 or more stored rows a blank
                    // keyword still removes old rows without adding one.
                    if (!TextUtils.isEmpty(houseKeywordBean.getHistoryTxt().replaceAll(" ", ""))) {
                        houseKeywordBean.setTime(System.currentTimeMillis());
                        houseKeywordBean.setCityId(Constants.SUCCESS_CODE);
                        DatabaseManager.INSTANCE.insertOrUpdate(houseKeywordBean);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else if (smartParameterSettingBean != null) {
                try {
                    List<RentSearchHistory> rentSmartHistoryList = DatabaseManager.INSTANCE.selectSome(RentSearchHistory.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time", true).findAll();
                    // Trimming stops at 29 rows, leaving room for one more under the 30-row limit,
                    // and it runs whether or not the entry is saved below.
                    while (rentSmartHistoryList != null && rentSmartHistoryList.size() >= 30) {
                        DatabaseManager.INSTANCE.delete(RentSearchHistory.class, "time", rentSmartHistoryList.get(rentSmartHistoryList.size() - 1).getTime() + "");
                        rentSmartHistoryList.remove(rentSmartHistoryList.size() - 1);
                    }
                    // Only single-select entries are stored and announced; any other entry leaves
                    // the table trimmed but otherwise unchanged and sends no broadcast.
                    if (smartParameterSettingBean.isOneSelect()) {
                        // An empty companysid is replaced by Constants.SUCCESS_CODE, which also
                        // becomes the cityId; otherwise the cityId copies the companysid. A row
                        // saved with a cityId other than Constants.SUCCESS_CODE is not returned by
                        // the query above, so it is not counted toward the 30-row limit.
                        if (TextUtils.isEmpty(smartParameterSettingBean.getCompanysid())) {
                            smartParameterSettingBean.setCompanysid(Constants.SUCCESS_CODE);
                            smartParameterSettingBean.setCityId(Constants.SUCCESS_CODE);
                        } else {
                            smartParameterSettingBean.setCityId(smartParameterSettingBean.getCompanysid());
                        }
                        smartParameterSettingBean.setTime(System.currentTimeMillis());
                        DatabaseManager.INSTANCE.insertOrUpdate(smartParameterSettingBean);
                        sendBroadcast(new Intent("smartCardHistoryChangeAction"));
                    }

                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        } else if (houseType == 1) {
            //二手房保存搜索记录
            SecondHouseSearchHistory houseKeywordBean = (SecondHouseSearchHistory) intent.getSerializableExtra("HouseKeyWordBean");
            SecondHandSmartSelectHistory houseSmartParameter = (SecondHandSmartSelectHistory) intent.getSerializableExtra("SMART_HOUSE_BEAN");
            if (houseKeywordBean != null) {
                try {
                    // Same flow as the rent keyword branch, applied to the second-hand keyword
                    // table.
                    List<SecondHouseSearchHistory> secondHouseSearchHistoryList = DatabaseManager.INSTANCE.selectSome(SecondHouseSearchHistory.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time", true).findAll();
                    if (secondHouseSearchHistoryList != null && secondHouseSearchHistoryList.size() > 0) {
                        for (int i = 0; i < secondHouseSearchHistoryList.size(); i++) {
                            if (houseKeywordBean.getType() == secondHouseSearchHistoryList.get(i).getType() &&
                                    houseKeywordBean.getHistoryTxt().equals(secondHouseSearchHistoryList.get(i).getHistoryTxt())) {
                                // A matching entry only gets a new time here; unlike the rent
                                // branch, its cityId is left as stored.
                                secondHouseSearchHistoryList.get(i).setTime(System.currentTimeMillis());
                                DatabaseManager.INSTANCE.insertOrUpdate(secondHouseSearchHistoryList.get(i));
                                return;
                            }
                        }
                    }
                    // 最多保存10条历史记录
                    while (secondHouseSearchHistoryList != null && secondHouseSearchHistoryList.size() >= 10) {
                        DatabaseManager.INSTANCE.delete(SecondHouseSearchHistory.class, "time", secondHouseSearchHistoryList.get(secondHouseSearchHistoryList.size() - 1).getTime() + "");
                        secondHouseSearchHistoryList.remove(secondHouseSearchHistoryList.size() - 1);
                    }
                    if (!TextUtils.isEmpty(houseKeywordBean.getHistoryTxt().replaceAll(" ", ""))) {
                        houseKeywordBean.setTime(System.currentTimeMillis());
                        houseKeywordBean.setCityId(Constants.SUCCESS_CODE);
                        DatabaseManager.INSTANCE.insertOrUpdate(houseKeywordBean);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else if (houseSmartParameter != null) {
                try {
                    List<SecondHandSmartSelectHistory> secondHandSmartSelectHistoryList = DatabaseManager.INSTANCE.selectSome(SecondHandSmartSelectHistory.class).where("cityId", "=", Constants.SUCCESS_CODE).orderBy("time", true).findAll();
                    // Same 30-row trim, single-select rule and cityId handling as the rent smart
                    // history.
                    while (secondHandSmartSelectHistoryList != null && secondHandSmartSelectHistoryList.size() >= 30) {
                        DatabaseManager.INSTANCE.delete(SecondHandSmartSelectHistory.class, "time", secondHandSmartSelectHistoryList.get(secondHandSmartSelectHistoryList.size() - 1).getTime() + "");
                        secondHandSmartSelectHistoryList.remove(secondHandSmartSelectHistoryList.size() - 1);
                    }
                    if (houseSmartParameter.isOneSelect()) {
                        if (TextUtils.isEmpty(houseSmartParameter.getCompanysid())) {
                            houseSmartParameter.setCompanysid(Constants.SUCCESS_CODE);
                            houseSmartParameter.setCityId(Constants.SUCCESS_CODE);
                        } else {
                            houseSmartParameter.setCityId(houseSmartParameter.getCompanysid());
                        }
                        houseSmartParameter.setTime(System.currentTimeMillis());
                        DatabaseManager.INSTANCE.insertOrUpdate(houseSmartParameter);
                        sendBroadcast(new Intent("smartCardHistoryChangeAction"));
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
