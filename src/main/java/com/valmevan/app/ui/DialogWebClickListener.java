/*
 * Opens the activity web page from the city dialog, then dismisses the dialog and records event
 * 199 through the activity's collectUtils.
 */
package com.valmevan.app.ui;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.personalcenter.WebViewActivity;
import com.valmevan.app.utils.Constants;

/** 打开活动H5页面 */
class DialogWebClickListener implements View.OnClickListener {

    final CityDialogCallback holder;

    DialogWebClickListener(CityDialogCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Appends city=SUCCESS_CODE with & if the URL already has a query, otherwise with ?. For
        // example, a.html?x=1 becomes a.html?x=1&city=… and a.html becomes a.html?city=….
        bundle.putString("url", holder.cityInfo.getUrl() + (holder.cityInfo.getUrl().contains("?") ? "&" : "?") + "city=" + Constants.SUCCESS_CODE);
        holder.activity.openActivityWithExtras(WebViewActivity.class, bundle);
        holder.dialog.dismiss();
        holder.activity.collectUtils.collect(199);
    }
}
