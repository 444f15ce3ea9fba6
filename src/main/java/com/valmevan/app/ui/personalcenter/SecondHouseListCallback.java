/*
 * Network callback for SecondHouseLookFragment's browsed second-hand houses. An
 * ExchangeBrowseResult replaces the contents of houses, and refreshAdapter is then called with the
 * loadType fixed at construction. Each failure path shows an empty message with a code for its
 * cause.
 */
package com.valmevan.app.ui.personalcenter;

import android.util.Log;

import com.valmevan.app.model.history.ExchangeBrowseResult;
import com.valmevan.app.net.NetCallbacks;

class SecondHouseListCallback extends NetCallbacks.NetCallback {
    final SecondHouseLookFragment secondHouseFragment;
    final int loadType;

    SecondHouseListCallback(SecondHouseLookFragment fragment, int loadType) {
        this.secondHouseFragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void getData(Object resultObj, boolean isFromCache) {
        onListLoaded((ExchangeBrowseResult) resultObj, isFromCache);
    }

    public void onListLoaded(ExchangeBrowseResult resultBean, boolean isFromCache) {
        // Logs the server's total count alongside the size of the returned page.
        Log.d("浏览二手房数据", "数据量: " + resultBean.getCount());
        Log.d("浏览二手房数据", "datas.size()添加数据: " + resultBean.getList().size());
        if (resultBean != null) {
            // clear plus addAll keeps the same houses list instance, so anything holding that list
            // sees the new contents.
            secondHouseFragment.houses.clear();
            secondHouseFragment.houses.addAll(resultBean.getList());
            Log.d("浏览二手房数据", "datas.size()添加数据: " + resultBean.getList().size());
        }
        // Called after the result has been handled, passing the loadType this callback was created
        // with.
        secondHouseFragment.refreshAdapter(loadType);
    }

    /*请求失败的处理*/
    @Override
    public void onError(int errorNo, String strMsg) {
        // Codes 2, 1 and 3 stand for error, no data and no network; the fragment is updated before
        // the parent handler runs.
        secondHouseFragment.showEmptyMessage(2);
        super.onError(errorNo, strMsg);
    }

    /*请求开始*/
    @Override
    public void onStart() {
        super.onStart();
    }

    /*请求无数据的处理*/
    @Override
    public void noData(int errorNo) {
        secondHouseFragment.showEmptyMessage(1);
        super.noData(errorNo);
    }

    /*请求未联网的处理*/
    @Override
    public void onNetError(int errorNo) {
        secondHouseFragment.showEmptyMessage(3);
        super.onNetError(errorNo);
    }

}
