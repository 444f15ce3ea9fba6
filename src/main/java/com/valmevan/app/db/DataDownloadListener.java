package com.valmevan.app.db;

import com.valmevan.app.net.ApiClient;
import com.valmevan.app.utils.PrefsStore;

import java.io.File;

import org.xutils.common.util.LogUtil;

/**
 * 下载listener
 */

class DataDownloadListener implements ApiClient.Download.DownloadCallback {
    final CityDataLoader owner;

    DataDownloadListener(CityDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String path) {
        // updateTime is set to the current epoch millis before the file at path is parsed and
        // saved.
        PrefsStore.DB.setLong("updateTime", System.currentTimeMillis());
        File file = new File(path);
        owner.parseFile(file);
        owner.saveOptionsToDb();
    }

    @Override
    public void onFailure(String message) {
        LogUtil.v("数据初始化失败原因" + message);
        // This uses what 2, unlike LocalDataInitTask's what 1.
        owner.handler.sendMessage(owner.handler.obtainMessage(2, 2, 0));
    }
}
