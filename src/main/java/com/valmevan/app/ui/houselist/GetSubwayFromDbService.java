/*
 * Loads the subway lines for cityId Constants.SUCCESS_CODE from the local database when
 * App.subwayDbEnabled is set, and gives each line the stations whose parentId is that line's id.
 * The result goes out in a broadcast whose action and extra key are both getSubwayFromDb. Callers
 * start the service and get the list through a receiver for that action.
 */
package com.valmevan.app.ui.houselist;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.valmevan.app.App;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.bean.SubWayLineBean;
import com.valmevan.app.bean.SubWayStationBean;
import com.valmevan.app.utils.Constants;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 从数据库获取地铁数据的IntentService
 */
public class GetSubwayFromDbService extends IntentService {
    public GetSubwayFromDbService() {
        super(GetSubwayFromDbService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // With the subway table disabled, an empty list is still broadcast. A DbException also
        // broadcasts an empty list.
        try {
            List<SubWayLineBean> mSubwayLineData;
            if (App.subwayDbEnabled) {
                mSubwayLineData = DatabaseManager.INSTANCE.getManager().selector(SubWayLineBean.class)
                        .where("cityId", "=", Constants.SUCCESS_CODE).findAll();
            } else {
                mSubwayLineData = new ArrayList<SubWayLineBean>();
            }
            // A null result from findAll skips the station lookup and is broadcast as a null
            // extra.
            if (mSubwayLineData != null && mSubwayLineData.size() > 0) {
                for (SubWayLineBean data : mSubwayLineData) {
                    // One station query runs per line. The line id is turned into a string before
                    // it is used as the parentId value, so id 3 is passed as "3".
                    data.setStationlist(DatabaseManager.INSTANCE.getManager().selector(SubWayStationBean.class)
                            .where("parentId", "=", data.getId() + "").and("cityId", "=", Constants.SUCCESS_CODE).findAll());
                }
            }
            Intent broadcast = new Intent("getSubwayFromDb");
            // The cast lets the list go through the Serializable overload of putExtra.
            broadcast.putExtra("getSubwayFromDb", (ArrayList<SubWayLineBean>) mSubwayLineData);
            sendBroadcast(broadcast);
        } catch (DbException e) {
            e.printStackTrace();
            Intent broadcast = new Intent("getSubwayFromDb");
            broadcast.putExtra("getSubwayFromDb", new ArrayList<SubWayLineBean>());
            sendBroadcast(broadcast);
        }
    }
}
