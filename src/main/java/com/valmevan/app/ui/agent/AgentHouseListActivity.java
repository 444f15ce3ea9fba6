/*
 * Lists one agent's listings, either second-hand homes or rentals, chosen by a flag in the
 * starting intent. onCreate reads the flag, the agent id and the city id. It sets the matching
 * title and adapter and then requests the agent's houses of that kind through ApiClient. Any flag
 * other than "1" or "2" leaves the list without an adapter and sends no request.
 */
package com.valmevan.app.ui.agent;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.houselist.HouseListAdapter;
import com.valmevan.app.adapter.houselist.SecondHandHouseListAdapter;
import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.model.house.SecondHandHouse;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人的房源列表
 */
public class AgentHouseListActivity extends BaseActivity {
    private Toolbar toolbar;
    /**
     * Intent extra key whose value selects the house kind: "1" for second-hand and "2" for
     * rentals.
     */
    public static final String HOUSE_FLAG_KEY = "agent_house_flag";
    private ListView houseListView;

    private String agentId;
    private String cityId;

    private String houseFlag;//1：二手房源，2：租房房源
    SecondHandHouseListAdapter secondHandAdapter;//二手房
    List<SecondHandHouse> secondHandList;
    HouseListAdapter rentAdapter;//租房
    List<RentHouse> rentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_house_list);
        toolbar = (Toolbar) findViewById(R.id.header);
        houseListView = (ListView) findViewById(R.id.recycler);

        houseFlag = getIntent().getStringExtra(HOUSE_FLAG_KEY);
        agentId = getIntent().getStringExtra("agentId");
        cityId = getIntent().getStringExtra("cityId_key");

        // Only the branch that matches the flag creates its list and adapter, so the other kind's
        // fields stay null.
        if("1".equals(houseFlag)){
            setupToolbarWithActions(toolbar, "Ta的二手房列表", new ActionButton[0]);
            secondHandList = new ArrayList<>();
            secondHandAdapter = new SecondHandHouseListAdapter(AgentHouseListActivity.this, secondHandList, agentId);
            houseListView.setAdapter(secondHandAdapter);
            loadSecondHandHouses();
        }else if("2".equals(houseFlag)){
            setupToolbarWithActions(toolbar, "Ta的租房列表", new ActionButton[0]);
            rentList = new ArrayList<>();
            rentAdapter = new HouseListAdapter(AgentHouseListActivity.this, rentList, agentId);
            houseListView.setAdapter(rentAdapter);
            loadRentHouses();
        }

    }

    /**
     * 加载二手房数据
     */
    private void loadSecondHandHouses(){
        // The response goes to AgentHouseListCallback, which is built with this activity.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getWebHouseList(cityId, Constants.API_VERSION, agentId, "1")).execute(new AgentHouseListCallback(this), AgentHouseListActivity.this);
    }

    /**
     * 加载租房数据
     */
    private void loadRentHouses(){
        // The rental list uses its own request and AgentRentHouseListCallback, but with the same
        // city, agent and trailing arguments.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getRentWebHouseList(cityId, Constants.API_VERSION, agentId, "1")).execute(new AgentRentHouseListCallback(this), AgentHouseListActivity.this);
    }

}
