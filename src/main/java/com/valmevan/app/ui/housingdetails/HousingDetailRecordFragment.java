/*
 * Shows a house's viewing records in a list. `init` stores the house id, type and detail, then
 * requests the first page. `showRecords` and `showEmptyRecords` are not called inside this class;
 * they switch the page between the list and an empty prompt. `showRecords` builds a statistics
 * header once and shows or hides a load-more footer. It creates the adapter on the first page and
 * appends to it afterwards. Tapping the footer requests further pages with the stored type, and a
 * returning activity result opens a chat with the broker whose row was tapped.
 */
package com.valmevan.app.ui.housingdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.housingdetails.HousingRecordAdapter;
import com.valmevan.app.broker.ExchangeHouseLookRecord;
import com.valmevan.app.broker.LookHouseBroker;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.fragment_housing_recorder)
public class HousingDetailRecordFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(value = R.id.fragment_tenancy_recorder_lv)
    private ListView recordList;
    @ViewInject(value = R.id.ll_lookrecord_nodata)
    private LinearLayout emptyLayout;
    /**
     * Kept for `loadMoreRecords`, which sends it with every later page.
     */
    private String houseId;
    /**
     * Resolved in `init`; `loadMoreRecords` sends it so later pages use the same type as the
     * first.
     */
    private String recordType;
    //空布局
    private TextView emptyPromptView;
    /**
     * Built only once, on the first `showRecords` call that has an activity, so its counts reflect
     * that first response.
     */
    private View headerView;
    View footerView;
    HousingRecordAdapter adapter;
    /**
     * Handed to the adapter and to the chat started in `onActivityResult`.
     */
    private ParamHouse houseDetail;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The footer is inflated here rather than in `showRecords`, so this must have run before
        // any page is shown; its more button routes to `onClick`.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_gd_btn, null);
        footerView.findViewById(R.id.fragment_tenancy_recorder_gengduo).setOnClickListener(this);
    }

    /**
     * An empty or null `houseType` falls back to `Constants.SUCCESS_CODE`, and that resolved value
     * is both stored and sent.
     */
    public void init(String id, String houseType, ParamHouse detail) {
        this.houseId = id;
        String type = TextUtils.isEmpty(houseType) ? Constants.SUCCESS_CODE : houseType;
        this.houseDetail = detail;
        this.recordType = type;
        loadRecords(type);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only request code 1201 with `RESULT_OK` is handled. The broker is taken from the adapter
        // row remembered as clicked, so the adapter must already exist.
        if (resultCode == Activity.RESULT_OK && requestCode == 1201) {
            
            if (getActivity() != null && isLoggedIn()) {
                LookHouseBroker broker = adapter.getItems().get(adapter.getClickedPosition());
                UserManager.startChat(getActivity(), broker.getBrokerid(), broker.getBrokerimg(), broker.getBname(), broker.getMobile(), houseDetail, true);
            }
        }
    }
    
    /** 获取房源带看记录 */
    private void loadRecords(String houseType) {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeDkList(houseType, Constants.API_VERSION, houseId)).execute(new RecordCallback(this), getActivity());
    }
    
    /**
     * Hides the list and fills the empty layout's prompt with a no-viewing-records message.
     */
    final void showEmptyRecords() {
        emptyLayout.setVisibility(View.VISIBLE);
        recordList.setVisibility(View.GONE);
        emptyPromptView = (TextView) emptyLayout.findViewById(R.id.tv_prompt_info);
        emptyPromptView.setText("暂无带看记录");
    }
    
    private void loadMoreRecords() {
        if (getActivity() != null) {
            // Further pages request with the same type that was given to init.
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeDkListMore(recordType, Constants.API_VERSION, houseId)).execute(new RecordListCallback(this), getActivity());
        }
    }
    
    /**
     * Each call handles one page: the header is made once, while the footer and adapter are
     * updated on every page.
     */
    void showRecords(ExchangeHouseLookRecord records) {
        emptyLayout.setVisibility(View.GONE);
        recordList.setVisibility(View.VISIBLE);
        
        if (headerView == null && getActivity() != null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_look_record_head, null);
            TextView day = (TextView) headerView.findViewById(R.id.fragment_housing_recorder_tv_day);
            TextView monthCount = (TextView) headerView.findViewById(R.id.fragment_housing_recorder_tv_num);
            TextView sumCount = (TextView) headerView.findViewById(R.id.fragment_housing_recorder_tv_num2);
            
            // A null, empty or "0" viewing time shows "--". Otherwise only the part before the
            // first space is used, e.g. a date followed by a time keeps just the date.
            if (!AppUtils.isEmptyOrNull(records.getTakelookTime()) && !records.getTakelookTime().equals("0")) {
                
                String dayStr = records.getTakelookTime().split(" ")[0];
                int diff = Integer.parseInt(DateUtils.daysSince(dayStr));
                
                // More than two days ago shows the date itself, in smaller text pushed down by
                // 18dp. Zero, one and two days show today, yesterday and the day before in larger
                // text. A negative difference sets only the size and leaves the layout's text.
                if (diff > 2) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) day.getLayoutParams();
                    params.topMargin = AppUtils.dipToPx(getActivity(), 18);
                    day.setLayoutParams(params);
                    day.setTextSize(20);
                    day.setText(records.getTakelookTime().split(" ")[0]);
                    
                } else {
                    day.setTextSize(24);
                    if (diff == 0) {
                        day.setText("今天");
                    } else if (diff == 1) {
                        day.setText("昨天");
                    } else if (diff == 2) {
                        day.setText("前天");
                    }
                }
            } else {
                day.setText("--");
            }
            
            // The trailing 次 is shrunk to 60%: for a count of 5 the text "5次" has length 2, so the
            // span covers index 1 to 2.
            Spannable countText = new SpannableString(String.valueOf(records.getTakelookMonthCount()) + "次");
            
            if (records.getTakelookMonthCount() != 0) {
                countText.setSpan(new RelativeSizeSpan(0.6f), (String.valueOf(records.getTakelookMonthCount()) + "次").length() - 1, (String.valueOf(records.getTakelookMonthCount()) + "次").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                monthCount.setText(countText);
            } else {
                monthCount.setText("--");
            }
            
            // A zero total shows "--" instead of "0次".
            if (records.getSumCount() != 0) {
                Spannable totalCountText = new SpannableString(records.getSumCount() + "次");
                totalCountText.setSpan(new RelativeSizeSpan(0.6f), (records.getSumCount() + "次").length() - 1, (records.getSumCount() + "次").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sumCount.setText(totalCountText);
            } else {
                sumCount.setText("--");
            }
        }
        
        // 处理记录信息列表
        List<LookHouseBroker> brokers = records.getRecordInfoList();
        
        // Compares only this page's size with the total, e.g. 10 rows against a total of 25 keeps
        // the footer visible, while 25 or more hides it.
        if (brokers.size() >= records.getSumCount()) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }
        
        // Header and footer are attached once; the count checks stop later pages from adding them
        // again, and on the first page they go in before `setAdapter`.
        if (recordList.getFooterViewsCount() == 0) {
            recordList.addFooterView(footerView);
        }
        
        if (recordList.getHeaderViewsCount() == 0) {
            recordList.addHeaderView(headerView);
        }
        
        // The first page creates the adapter with this fragment as its listener argument. Later
        // pages append, so rows accumulate across load-more requests.
        if (adapter == null) {
            if (getActivity() != null) {
                adapter = new HousingRecordAdapter(getActivity(), brokers, houseDetail, this);
                recordList.setAdapter(adapter);
            }
        } else {
            adapter.appendItems(brokers);
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_tenancy_recorder_gengduo:
                loadMoreRecords();
                break;
            default:
                break;
        }
    }
    
    /**
     * Returns the `ListView` itself, typed as `View`.
     */
    public View getListView() {
        return recordList;
    }
    
}
