/*
 * Shows a list of house cards for one of two kinds, picked by the integer "TYPE" argument (0 or
 * 1), and opens a detail page when a card is tapped. onCreateView binds the annotated views.
 * onActivityCreated then wires the list to an adapter that starts empty. Each onResume sends a
 * request for that type's list, handing this fragment to the request's callback. Tapping a card
 * passes the card and its position on to DynamicHouseActivity.
 */
package com.valmevan.app.ui.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.message.SmartCardAdapter;
import com.valmevan.app.push.payload.IosPayload;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.Constants;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;

/**
 * 选房卡
 */
@ContentView(R.layout.fragment_chatsmartchoose)
public class ChatSmartChooseFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.mListView)
    ListView listView;
    @ViewInject(R.id.layout_empty)
    RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_no_data_text)
    private TextView noDataText;
    SmartCardAdapter adapter;
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        // Binding must happen on the root view before onActivityCreated touches listView or
        // noDataText, or those fields would still be null there.
        x.view().inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOnItemClickListener(this);
        Bundle bundle = getArguments();
        viewHelper.showContent();
        noDataText.setText("暂无选房卡");
        // The value comes from TabPagerAdapter.getItem, which sets it to the page constant 0 or 1.
        type = bundle.getInt("TYPE");
        // The adapter is created with an empty list and the page type, so the first layout shows
        // nothing until a request completes.
        adapter = new SmartCardAdapter(getActivity(), new ArrayList<IosPayload>(), type);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is sent on every resume, so coming back from the detail page fetches the
        // list again. A type other than 0 or 1 loads nothing.
        if (type == 0) {
            loadSmartHouses();
        } else if (type == 1) {
            loadMatchedHouses();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        IosPayload bean = (IosPayload) parent.getItemAtPosition(position);
        bundle.putInt("DynamicHouselayoutType", 2);
        // Page type maps to houseType as 0 to 1 and 1 to 2, the same mapping the activity's button
        // uses for TAB_LEFT and TAB_RIGHT.
        if (type == 0) {
            bundle.putInt("houseType", 1);
        } else if (type == 1) {
            bundle.putInt("houseType", 2);
        }
        // The position is zero-based, so tapping the first card sends 1.
        bundle.putInt("SMART_HOUSE_NUM",position+1);
        bundle.putSerializable("SMART_HOUSE_BEAN",bean);
        startPageWithBundle(DynamicHouseActivity.class, bundle);
    }

    public void loadSmartHouses() {
        String uid = String.valueOf(UserInfo.getUserInfo().getUid());
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getMessageExchangeList(Constants.API_VERSION, uid,"1")).execute(new SmartChooseFragmentCallback(this), getActivity());
    }

    public void loadMatchedHouses(){
        String uid = String.valueOf(UserInfo.getUserInfo().getUid());
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getMessageRentList(Constants.API_VERSION, uid, "1")).execute(new SmartChooseListCallback(this), getActivity());
    }
}
