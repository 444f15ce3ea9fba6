/*
 * Handles the reply to a contract-result lookup for ContractResultHzDetailActivity. The loading
 * view follows the request. A non-null result is passed to the activity's bindContract. A null
 * result, an error or an empty reply shows a toast.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.contract.ContractResult;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class ContractResultHzDetailCallback extends NetCallbacks.NetCallback{
    
    final ContractResultHzDetailActivity activity;
    
    ContractResultHzDetailCallback(ContractResultHzDetailActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void getData(Object data, boolean fromCache) {
        showResult((ContractResult) data, fromCache);
    }
    
    
    @Override
    public void onLoading() {
        super.onLoading();
        activity.loadingView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        activity.loadingView.setVisibility(View.GONE);
    }
    
    public void showResult(ContractResult result, boolean fromCache){
        // Replies after destruction are ignored. Exceptions thrown from bindContract are printed
        // but do not reach the caller.
        if (activity.destroyed)return;
        try{
            if (result != null){
                activity.bindContract(result);
            }else {
                AppUtils.showToast("未查询到结果");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
    public void onError(int code, String desc){
        super.onError(code, desc);
        AppUtils.showToast(desc);
    }
    
    /**
     * This override receives a description but calls the one-argument super.noData, so desc is
     * used only for the toast.
     */
    @Override
    public void noData(int code, String desc){
        super.noData(code);
        AppUtils.showToast(desc);
    }
    
}
