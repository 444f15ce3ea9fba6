/*
 * Replaces the stored subway lines and stations for one city on the IntentService worker thread.
 * The line list arrives as a serialized extra named after this class, with the city id under
 * "cityId_key". Existing line and station rows for that city are deleted when any line rows exist.
 * Then each line is saved, followed by its stations, skipping those named "不限". App.subwayDataFlag
 * marks completion. An empty city id makes the intent a no-op.
 */
package com.valmevan.app.ui.houselist;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valmevan.app.App;
import com.valmevan.app.bean.SubWayLineBean;
import com.valmevan.app.bean.SubWayStationBean;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.utils.Constants;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

import java.util.List;

/**
 * 描述 保存地铁数据到数据库的服务类
 **/
public class SaveSubwayDataToDBService extends IntentService {

    public SaveSubwayDataToDBService() {
        super(SaveSubwayDataToDBService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        List<SubWayLineBean> subWayLineBeen = (List<SubWayLineBean>) intent
                .getSerializableExtra(SaveSubwayDataToDBService.class.getSimpleName());
        String cityId = intent.getStringExtra("cityId_key");
        if (!TextUtils.isEmpty(cityId)) {
            try {
                List<SubWayLineBean> lineBeen = DatabaseManager.INSTANCE.getManager().selector(SubWayLineBean.class)
                        .where("cityId", "=", cityId)
                        .findAll();
                // The logged count is the size of the incoming list, not the number of rows about
                // to be deleted.
                if (lineBeen != null && lineBeen.size() != 0) {
                    LogUtil.d(Constants.DEFAULT_CITY_NAME + "删除前的地铁个数：" + subWayLineBeen.size());
                    DatabaseManager.INSTANCE.delete(SubWayLineBean.class, "cityId", cityId);
                    DatabaseManager.INSTANCE.delete(SubWayStationBean.class, "cityId", cityId);
                    saveSubwayStations(subWayLineBeen, cityId);
                } else {
                    saveSubwayStations(subWayLineBeen, cityId);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each line is saved before its stations read its id as parentId. The list must be non-null,
     * as toString and iteration use it without checks.
     */
    private void saveSubwayStations(List<SubWayLineBean> subWayLineBeen, String cityId) {
        LogUtil.d(Constants.DEFAULT_CITY_NAME + "要保存的地铁个数：" + subWayLineBeen.toString());
        for (SubWayLineBean subWayLine : subWayLineBeen) {
            subWayLine.setCityId(cityId);
            DatabaseManager.INSTANCE.insertOrUpdate(subWayLine);
            // A line with a null station list is still saved, just without children.
            if (subWayLine.getStationlist() != null) {
                for (SubWayStationBean station : subWayLine.getStationlist()) {
                    station.setParentId(subWayLine.getId());
                    station.setCityId(cityId);
                    //过滤掉站点为不限的
                    if (!station.getName().equals("不限")) {
                        DatabaseManager.INSTANCE.insertOrUpdate(station);
                    }

                }
            }
        }
        // Set only after every line has been processed; a DbException from the existence query
        // skips it.
        App.subwayDataFlag = true;
    }
}
