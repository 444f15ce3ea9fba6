/*
 * Builds the local search-option rows on a background thread from string-array resources, then
 * reports to CityDataLoader's handler. The table is rebuilt only when forceReload is set or no
 * SALE_HOUSE_TYPE row exists yet. Each option group is appended to one list through
 * owner.addOptions, and the whole list is saved in a single insertOrUpdate call. The result goes
 * to the owner's handler as a what 1 message, with arg1 1 after a skip or a save and arg1 2 when a
 * DbException reaches the catch.
 */
package com.valmevan.app.db;

import android.os.AsyncTask;

import com.valmevan.app.App;
import com.valmevan.app.R;
import com.valmevan.app.db.CityDataLoader.OptionType;
import com.valmevan.app.search.SearchFilter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

/**
 * 异步更新数据
 */

class LocalDataInitTask extends AsyncTask<Void, Void, Void> {
    final CityDataLoader owner;
    /**
     * When true, the rows are rebuilt even if SALE_HOUSE_TYPE rows already exist.
     */
    final boolean forceReload;

    LocalDataInitTask(CityDataLoader owner, boolean forceReload) {
        this.owner = owner;
        this.forceReload = forceReload;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The && chain short-circuits, so selectSome runs only after isTableExist is true.
            // forceReload true always forces a rebuild. The city data written alongside shares the
            // table, so only this task's own first group (SALE_HOUSE_TYPE) counts as done.
            if (DatabaseManager.INSTANCE.isTableExist(SearchFilter.class) &&
                    DatabaseManager.INSTANCE.selectSome(SearchFilter.class).where("type", "=", OptionType.SALE_HOUSE_TYPE).count() > 0 &&
                    !forceReload) {
                // A skip sends the same what 1, arg1 1 message as a completed build, so the
                // receiver cannot tell the two apart.
                owner.handler.sendMessage(owner.handler.obtainMessage(1, 1, 0));
                LogUtil.v("未进行本地数据相关初始化");
                return null;
            }
            // Rows build up here across every group; nothing is written until the single save near
            // the end.
            List<SearchFilter> options = new ArrayList<>();
            String[] arrHouseTypes = App.getInstance().getResources().getStringArray(R.array.two_hand_house_type_s);
            String[] arrHouseTypeParams = App.getInstance().getResources().getStringArray(R.array.two_hand_house_type_s_param);
            // Each group pairs a display array with a param array of the same resource family, for
            // example two_hand_house_type_s with two_hand_house_type_s_param.
            owner.addOptions(options, arrHouseTypes, arrHouseTypeParams, "", OptionType.SALE_HOUSE_TYPE);
            // This reassigns the type arrays to the _w set. RENT_HOUSE_TYPE below reloads the _s
            // arrays because these variables no longer hold them.
            arrHouseTypes = App.getInstance().getResources().getStringArray(R.array.two_hand_house_type_w);
            arrHouseTypeParams = App.getInstance().getResources().getStringArray(R.array.two_hand_house_type_w_param);
            owner.addOptions(options, arrHouseTypes, arrHouseTypeParams, "", OptionType.SALE_TOILET);
            String[] arrForwards = App.getInstance().getResources().getStringArray(R.array.two_hand_forward);
            String[] arrForwardParams = App.getInstance().getResources().getStringArray(R.array.two_hand_forward_param);
            // The same forward arrays feed two type codes, SALE_ORIENTATION and RENT_ORIENTATION.
            // Floors, decorations and lifts are paired the same way.
            owner.addOptions(options, arrForwards, arrForwardParams, "", OptionType.SALE_ORIENTATION);
            owner.addOptions(options, arrForwards, arrForwardParams, "", OptionType.RENT_ORIENTATION);
            String[] arrFloors = App.getInstance().getResources().getStringArray(R.array.two_hand_floor);
            String[] arrFloorParams = App.getInstance().getResources().getStringArray(R.array.two_hand_floor_param);
            owner.addOptions(options, arrFloors, arrFloorParams, "", OptionType.SALE_FLOOR);
            owner.addOptions(options, arrFloors, arrFloorParams, "", OptionType.RENT_FLOOR);
            String[] arrHouseAges = App.getInstance().getResources().getStringArray(R.array.two_hand_house_age);
            String[] arrHouseAgeParams = App.getInstance().getResources().getStringArray(R.array.two_hand_house_age_param);
            owner.addOptions(options, arrHouseAges, arrHouseAgeParams, "", OptionType.SALE_HOUSE_AGE);
            String[] arrDecorations = App.getInstance().getResources().getStringArray(R.array.two_hand_decoration);
            String[] arrDecorationParams = App.getInstance().getResources().getStringArray(R.array.two_hand_decoration_param);
            owner.addOptions(options, arrDecorations, arrDecorationParams, "", OptionType.SALE_DECORATION);
            owner.addOptions(options, arrDecorations, arrDecorationParams, "", OptionType.RENT_DECORATION);
            String[] arrLifts = App.getInstance().getResources().getStringArray(R.array.two_hand_lift);
            String[] arrLiftParams = App.getInstance().getResources().getStringArray(R.array.two_hand_lift_param);
            owner.addOptions(options, arrLifts, arrLiftParams, "", OptionType.SALE_LIFT);
            owner.addOptions(options, arrLifts, arrLiftParams, "", OptionType.RENT_LIFT);
            String[] arrHouseCasts = App.getInstance().getResources().getStringArray(R.array.two_hand_house_cast);
            String[] arrHouseCastParams = App.getInstance().getResources().getStringArray(R.array.two_hand_house_cast_param);
            owner.addOptions(options, arrHouseCasts, arrHouseCastParams, "", OptionType.SALE_PROPERTY_TYPE);
            arrHouseTypes = App.getInstance().getResources().getStringArray(R.array.two_hand_house_type_s);
            arrHouseTypeParams = App.getInstance().getResources().getStringArray(R.array.two_hand_house_type_s_param);
            owner.addOptions(options, arrHouseTypes, arrHouseTypeParams, "", OptionType.RENT_HOUSE_TYPE);//租房 租房类型
            String[] arrRentTypes = App.getInstance().getResources().getStringArray(R.array.rent_type);
            String[] arrRentTypeParams = App.getInstance().getResources().getStringArray(R.array.rent_type_param);
            owner.addOptions(options, arrRentTypes, arrRentTypeParams, "", OptionType.RENT_TYPE);
            String[] arrHots = App.getInstance().getResources().getStringArray(R.array.rent_hot);
            String[] arrHotParams = App.getInstance().getResources().getStringArray(R.array.rent_hot_param);
            // Rent features come from the rent_hot arrays here, separate from the server rent
            // labels that LabelResponseHandler stores under RENT_LABEL.
            owner.addOptions(options, arrHots, arrHotParams, "", OptionType.RENT_FEATURE);
            //小区 类型
            String[] arrCommTypes = App.getInstance().getResources().getStringArray(R.array.community_type);
            String[] arrCommTypeParams = App.getInstance().getResources().getStringArray(R.array.community_type_param);
            owner.addOptions(options, arrCommTypes, arrCommTypeParams, "", OptionType.COMMUNITY_TYPE);
            //筛选 排序后的价格
            String[] arrSalePriceSort = App.getInstance().getResources().getStringArray(R.array.price_sort);
            String[] arrSalePriceSortParams = App.getInstance().getResources().getStringArray(R.array.price_sort_param);
            owner.addOptions(options, arrSalePriceSort, arrSalePriceSortParams, "", OptionType.SALE_SORT);
            String[] arrRentPriceSort = App.getInstance().getResources().getStringArray(R.array.price_sort_rent);
            String[] arrRentPriceSortParams = App.getInstance().getResources().getStringArray(R.array.price_sort_rent_param);
            owner.addOptions(options, arrRentPriceSort, arrRentPriceSortParams, "", OptionType.RENT_SORT);
            String[] arrCommPriceSort = App.getInstance().getResources().getStringArray(R.array.community_sort);
            String[] arrCommSortParams = App.getInstance().getResources().getStringArray(R.array.community_sort_param);
            owner.addOptions(options, arrCommPriceSort, arrCommSortParams, "", OptionType.COMMUNITY_SORT);
            String[] arrAreas = App.getInstance().getResources().getStringArray(R.array.area);
            String[] arrAreaParams = App.getInstance().getResources().getStringArray(R.array.area_param);
            // AREA is the only group given a non-empty extra argument, "北京"; every other group
            // passes "".
            owner.addOptions(options, arrAreas, arrAreaParams, "北京", OptionType.AREA);
            // insertOrUpdate catches its own DbException, so a failed save still goes on to the
            // arg1 1 message below. Only the existence check's selectSome and count calls can
            // reach the catch.
            DatabaseManager.INSTANCE.insertOrUpdate(options);
            owner.handler.sendMessage(owner.handler.obtainMessage(1, 1, 0));
        } catch (DbException e) {
            LogUtil.v("数据初始化失败原因" + e.getMessage());
            // A failed check sends what 1 with arg1 2, the same what used for success, and writes
            // no rows.
            owner.handler.sendMessage(owner.handler.obtainMessage(1, 2, 0));
        }
        return null;
    }
}
