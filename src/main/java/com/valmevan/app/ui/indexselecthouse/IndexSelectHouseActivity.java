/*
 * Builds a screen with a sideways-scrolling strip of seven household-type cards above a vertical
 * list of five feature rows, both filled from fixed in-memory lists. The strip is bound by
 * IndexSelectHouseAdapter, and taps on it go to an IndexSelectItemClickListener. The list is bound
 * by IndexSelectHouseContentAdapter. All three helpers are handed this activity.
 */
package com.valmevan.app.ui.indexselecthouse;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.selecthouse.HouseFeature;
import com.valmevan.app.model.selecthouse.HouseItem;
import com.valmevan.app.ui.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(value = R.layout.activity_index_select_house)
public class IndexSelectHouseActivity extends BaseActivity
{
    @ViewInject(value = R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(value = R.id.listview)
    ListView listView;
    UniversalAdapter<HouseItem> houseAdapter;
    ListBaseAdapter<HouseFeature> contentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, because initViews uses recyclerView and listView, which
        // the @ViewInject annotations fill.
        initViews();
    }

    private void initViews()
    {
        setupToolbarWithActions((Toolbar) findViewById(R.id.header), "指数选房");

        // Every card uses the same placeholder image and differs only in its label. The order of
        // the adds is the left-to-right display order.
        List<HouseItem> houseItems = new ArrayList<>();

        houseItems.add(new HouseItem(R.mipmap.v1_no_agenthead_pic, "单身贵族"));
        houseItems.add(new HouseItem(R.mipmap.v1_no_agenthead_pic, "甜蜜夫妻"));
        houseItems.add(new HouseItem(R.mipmap.v1_no_agenthead_pic, "丁克世界"));
        houseItems.add(new HouseItem(R.mipmap.v1_no_agenthead_pic, "三口之家"));
        houseItems.add(new HouseItem(R.mipmap.v1_no_agenthead_pic, "品质阶层"));
        houseItems.add(new HouseItem(R.mipmap.v1_no_agenthead_pic, "仁孝子女"));
        houseItems.add(new HouseItem(R.mipmap.v1_no_agenthead_pic, "自定义"));

        // The activity is passed twice: once as the typed owner and once as the Context the base
        // adapter needs.
        houseAdapter = new IndexSelectHouseAdapter(this, houseItems, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the cards scroll sideways instead of stacking.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(houseAdapter);
        houseAdapter.setOnItemClickListener(new IndexSelectItemClickListener(this));

        // Each feature holds a label, an int value and a short description, all hard-coded here.
        List<HouseFeature> features = new ArrayList<>();

        features.add(new HouseFeature("品质", 80, "品质优良"));
        features.add(new HouseFeature("交通", 60, "交通便捷"));
        features.add(new HouseFeature("生活", 60, "配套齐全"));
        features.add(new HouseFeature("运动", 60, "绿化较低"));
        features.add(new HouseFeature("医疗", 60, "基本医疗"));

        // The argument order differs from IndexSelectHouseAdapter: here the owner activity comes
        // first, then the Context, then the list.
        contentAdapter = new IndexSelectHouseContentAdapter(this, this, features);
        listView.setAdapter(contentAdapter);
    }
}
