/*
 * Shows the viewing records of one rental house: a header with the last viewing day and 7- and
 * 30-day counts, a list of records and a more footer. setHouseInfo stores the house id, city id
 * and ParamHouse, then requests the records. fillRecords, also reached through the static
 * showRecords, builds the header once, sets the footer, and either creates the adapter or appends
 * to it. The footer requests more records for the same house. A successful return with request
 * code 1201 starts a chat with the broker of the clicked record.
 */
package com.valmevan.app.ui.tenancy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.housingdetails.TenancyRecordAdapter;
import com.valmevan.app.broker.RentHouseDetail;
import com.valmevan.app.broker.HouseLookRecord;
import com.valmevan.app.broker.LookRecordInfo;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 带看记录
 */
@ContentView(R.layout.fragment_housing_tenancy)
public class TenancyDetailRecordFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.fragment_tenancy_recorder_lv)
    ListView recordList;

    @ViewInject(R.id.ll_rent_look_record_empty)
    LinearLayout emptyLayout;

    private TextView promptText;

    private View headerView;
    View footerView;

    TenancyRecordAdapter recordAdapter;
    private String houseId;
    /**
     * Starts as Constants.SUCCESS_CODE, and setHouseInfo falls back to it again when no city id is
     * given.
     */
    private String cityId = Constants.SUCCESS_CODE;
    /**
     * Total record count from the last fillRecords call; six or more shows the footer.
     */
    private Integer count;
    /**
     * Handed to TenancyRecordAdapter and to UserManager.startChat.
     */
    private ParamHouse listener;

    /**
     * Static entry that forwards to fillRecords on the given fragment.
     */
    static void showRecords(TenancyDetailRecordFragment fragment, HouseLookRecord houseLookRecord) {
        fragment.fillRecords(houseLookRecord);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The footer is inflated here but is attached to the list only in fillRecords.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_gd_btn, null);
        footerView.findViewById(R.id.fragment_tenancy_recorder_gengduo).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs recordAdapter, built by fillRecords, and its clicked position. The chat starts
        // only when the user is logged in and the fragment still has an activity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1201 && getActivity() != null) {
                if (isLoggedIn()) {
                    LookRecordInfo lookRecordInfo = recordAdapter.getItems().get(recordAdapter.getClickedPosition());
                    UserManager.startChat(getActivity(), lookRecordInfo.getBrokerid(), "", lookRecordInfo.getBname(), lookRecordInfo.getMobile(), listener, true);
                }
            }
        }
    }

    private void loadMoreRecords() {
        // This passes this.cityId as the city, as loadRecords does.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentDkListMore(cityId, Constants.API_VERSION, houseId)).execute(new RecordListCallback(this), getActivity());
    }

    /**
     * Sets houseId, which both load methods send, so it must run before the footer's more request.
     */
    public void setHouseInfo(RentHouseDetail houseDetail, String cityId, ParamHouse paramHouse) {
        houseId = String.valueOf(houseDetail.getHousesid());
        if (!AppUtils.isEmptyOrNull(cityId)) {
            this.cityId = cityId;
        } else {
            this.cityId = Constants.SUCCESS_CODE;
        }
        listener = paramHouse;
        // Passes the resolved field rather than the argument, so an empty cityId requests with the
        // default.
        loadRecords(this.cityId);
    }

    private void loadRecords(String cityId) {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentDkDetail(cityId, Constants.API_VERSION, houseId)).execute(new RecordDetailCallback(this), getActivity());
    }


    /**
     * promptText is looked up again on each call.
     */
    final void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
        recordList.setVisibility(View.GONE);
        promptText = (TextView) emptyLayout.findViewById(R.id.tv_prompt_info);
        promptText.setText("暂无带看记录");
    }

    void fillRecords(HouseLookRecord houseLookRecord) {
        // The header is built only on the first call, so later calls, such as after loading more,
        // keep the first call's figures.
        if (headerView == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_look_record_head, null);

            ((TextView) headerView.findViewById(R.id.ll_look_record_header_num_first)).setText("近7天带看");
            ((TextView) headerView.findViewById(R.id.ll_look_record_header_num_second)).setText("近30天带看");

            TextView dayTextView = (TextView) headerView.findViewById(R.id.fragment_housing_recorder_tv_day);
            TextView weekTextView = (TextView) headerView.findViewById(R.id.fragment_housing_recorder_tv_num);
            TextView mouthTextView = (TextView) headerView.findViewById(R.id.fragment_housing_recorder_tv_num2);
            // An empty or "0" time shows --. Otherwise the part before the first space goes
            // through DateUtils.daysSince. A result of 0, 1 or 2 shows 今天, 昨天 or 前天 at size 24.
            // More than 2 shows that day text at size 20 with an 18dp top margin.
            if (!AppUtils.isEmptyOrNull(houseLookRecord.getTakelookTime()) && !houseLookRecord.getTakelookTime().equals("0")) {
                String day[] = houseLookRecord.getTakelookTime().split(" ");
                int daysCount = Integer.parseInt(DateUtils.daysSince(day[0]));
                if (daysCount > 2) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dayTextView.getLayoutParams();
                    layoutParams.topMargin = AppUtils.dipToPx(getActivity(), 18);
                    dayTextView.setLayoutParams(layoutParams);
                    dayTextView.setTextSize(20);
                    dayTextView.setText(day[0]);
                } else {
                    dayTextView.setTextSize(24);
                    if (daysCount == 0) {
                        dayTextView.setText("今天");
                    } else if (daysCount == 1) {
                        dayTextView.setText("昨天");
                    } else if (daysCount == 2) {
                        dayTextView.setText("前天");
                    }
                }
            } else {
                dayTextView.setText("--");
            }

            int count = houseLookRecord.getTakelookWeekCount();
            SpannableString spannableString = new SpannableString((count + "次"));
            if (count == 0) {
                weekTextView.setText("--");
            } else {
                // For a count of 12 the text 12次 has length 3, so the span covers index 2 to 3 and
                // shrinks only 次 to 60%.
                spannableString.setSpan(new RelativeSizeSpan(0.6f), (count + "次").length() - 1, (count + "次").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                weekTextView.setText(spannableString);
            }
            int monthCount = houseLookRecord.getTakelookMonthCount();
            if (monthCount == 0) {
                mouthTextView.setText("--");
            } else {
                SpannableString monthText = new SpannableString((monthCount + "次"));
                monthText.setSpan(new RelativeSizeSpan(0.6f), (monthCount + "次").length() - 1, (monthCount + "次").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mouthTextView.setText(monthText);
            }
        }

        ArrayList<LookRecordInfo> items = houseLookRecord.getRecordInfoList();

        count = houseLookRecord.getCount();
        // A count of 5 hides the footer, and 6 shows it.
        if (count >= 6) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }

        // Header and footer are added only when absent, so repeated calls don't stack them; on the
        // first call both are added before setAdapter.
        if (recordList.getFooterViewsCount() == 0) {
            recordList.addFooterView(footerView);
        }
        if (recordList.getHeaderViewsCount() == 0) {
            recordList.addHeaderView(headerView);
        }
        // The first result creates the adapter and later ones append, so loading more grows the
        // list instead of replacing it.
        if (recordAdapter == null) {
            recordAdapter = new TenancyRecordAdapter(getActivity(), items,listener,this);
            recordList.setAdapter(recordAdapter);
        } else {
            recordAdapter.appendItems(items);
        }
    }


    public View getListView() {
        return recordList;
    }

    @Override
    public void onClick(View v) {
        // Only the footer's more button is handled.
        switch (v.getId()) {
            case R.id.fragment_tenancy_recorder_gengduo://更多
                loadMoreRecords();
                break;
        }

    }
}
