/*
 * Replaces the stored district data for one city on the IntentService worker thread. It reads a
 * serialized DistrictData list from the extra named after this class and a city id from
 * "cityId_key". If the city already has district rows, those rows and their SqlistBean children
 * are deleted. Every district is then saved, followed by its children tagged with the city id and
 * the parent id. Finally App.districtDataFlag is set. An empty city id makes the intent a no-op.
 */
package com.valmevan.app.ui.houselist;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valmevan.app.App;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.db.DatabaseManager;
import org.xutils.ex.DbException;

import java.util.List;

/**
 * 描述 保存区域数据到数据库中
 **/
public class SaveDistrictDataToDBService extends IntentService {
    /**
     * The class's simple name becomes the worker thread's name.
     */
    public SaveDistrictDataToDBService() {
        super(SaveDistrictDataToDBService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        List<DistrictData> routesBeen = (List<DistrictData>) intent.getSerializableExtra(SaveDistrictDataToDBService.class.getSimpleName());
        String cityId = intent.getStringExtra("cityId_key");
        if (!TextUtils.isEmpty(cityId)) {
            try {
                List<DistrictData> districtData = DatabaseManager.INSTANCE.getManager().selector(DistrictData.class)
                        .where("cityId", "=", cityId)
                        .findAll();
                // Old rows are deleted only when district rows exist; both branches then save the
                // new list in the same way.
                if (districtData != null && districtData.size() != 0) {
                    DatabaseManager.INSTANCE.delete(DistrictData.class, "cityId", cityId);
                    DatabaseManager.INSTANCE.delete(DistrictData.SqlistBean.class, "cityId", cityId);
                    saveDistricts(routesBeen, cityId);
                } else {
                    saveDistricts(routesBeen, cityId);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each district is saved before its children read its id as their parentId. The list must not
     * be null, since it is iterated without a check.
     */
    private void saveDistricts(List<DistrictData> routesBeen, String cityId) {
        for (DistrictData districtData : routesBeen) {
            districtData.setCityId(cityId);
            DatabaseManager.INSTANCE.insertOrUpdate(districtData);
            if (districtData.getSqlist() != null && districtData.getSqlist().size() > 0) {
                for (DistrictData.SqlistBean station : districtData.getSqlist()) {
                    station.setParentId(districtData.getId());
                    station.setCityId(cityId);
                    DatabaseManager.INSTANCE.insertOrUpdate(station);
                }
            }
        }
        // Set even for an empty list, but skipped when the existence query throws DbException.
        App.districtDataFlag = true;
    }
}
