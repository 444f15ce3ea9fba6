/*
 * Loads district data from the local database on a worker thread and returns it by broadcast, not
 * as a result. When App.districtDbEnabled is set, it reads the districts with cityId
 * Constants.SUCCESS_CODE and attaches to each the SqlistBean rows with the same cityId. The list
 * is sent as a Serializable extra. The action and the extra key are both getDistrictDataFromDb, so
 * a receiver must register for that action to get the list.
 */
package com.valmevan.app.ui.houselist;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.valmevan.app.App;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.utils.Constants;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 从数据库读取区域数据并广播出去
 */
public class GetDistrictFromDbService extends IntentService {

    public GetDistrictFromDbService() {
        super(GetDistrictFromDbService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // With the district table disabled, an empty list is still broadcast. Each district's
        // sqlist is queried with its own id as the parentId value. A DbException also
        // broadcasts an empty list.
        try {
            List<DistrictData> mDistrictList;
            if (App.districtDbEnabled) {
                mDistrictList = DatabaseManager.INSTANCE.getManager().selector(DistrictData.class).where("cityId", "=", Constants.SUCCESS_CODE).findAll();
            } else {
                mDistrictList = new ArrayList<DistrictData>();
            }
            // A null query result skips this loop and is then broadcast as a null extra.
            if (mDistrictList != null && mDistrictList.size() > 0) {
                // 为每个区域加载其下属的商圈
                for (DistrictData data : mDistrictList) {
                    // Each district costs one more query, so n districts mean n + 1 database
                    // reads.
                    data.setSqlist(DatabaseManager.INSTANCE.getManager().selector(DistrictData.SqlistBean.class).where("cityId", "=", Constants.SUCCESS_CODE).and("parentId", "=", data.getId() + "").findAll());
                }
            }
            Intent broadcast = new Intent("getDistrictDataFromDb");
            // The cast lets the list go through the Serializable overload of putExtra.
            broadcast.putExtra("getDistrictDataFromDb", (ArrayList<DistrictData>) mDistrictList);
            sendBroadcast(broadcast);
        } catch (DbException e) {
            e.printStackTrace();
            Intent broadcast = new Intent("getDistrictDataFromDb");
            broadcast.putExtra("getDistrictDataFromDb", new ArrayList<DistrictData>());
            sendBroadcast(broadcast);
        }
    }
}
