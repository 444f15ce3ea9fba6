package com.valmevan.app.ui.chat;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.model.message.ActivityInfo;
import com.valmevan.app.ui.personalcenter.WebViewActivity;
import com.valmevan.app.utils.Constants;

class ActivityItemClickListener implements View.OnClickListener {
    final ActivityInfo item;
    final ActivityListAdapter adapter;

    ActivityItemClickListener(ActivityListAdapter activityListAdapter, ActivityInfo activityInfo) {
        adapter=activityListAdapter;
        item=activityInfo;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle=new Bundle();
        bundle.putString("title",item.getActivityTitle());
        // "city=" plus Constants.SUCCESS_CODE is appended (after "?", or "&" if a query exists) only when
        // the URL does not already contain a city parameter. For example, "/a" becomes "/a?city=" followed by that code.
        bundle.putString("url",item.getUrl()+(item.getUrl().contains("?city=")||item.getUrl().contains("&city=")?"":(item.getUrl().contains("?")?"&":"?")+"city="+ Constants.SUCCESS_CODE));
        bundle.putInt("flag", 320);
        adapter.activity.openActivityForResultWithExtras(WebViewActivity.class,-1,bundle);
    }
}
