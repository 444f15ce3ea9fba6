/*
 * Shows the viewing records for one house, in either "house" or "rent" mode chosen by the intent's
 * flag extra. loadData reads the extras, sets the summary labels and sends the first records
 * request; the callback objects receive this activity, while showRecords and showEmpty render
 * results. The footer's more button sends a second request for the longer list in the same mode.
 * With any other flag no request is made and the labels stay as inflated.
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.housingdetails.HousingRecordAdapter;
import com.valmevan.app.broker.ExchangeHouseLookRecord;
import com.valmevan.app.broker.LookHouseBroker;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.ResourceUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 带看记录界面
 */
@ContentView(value = R.layout.activity_take_look_record)
public class TakeLookRecordActivity extends BaseActivity implements View.OnClickListener {
    //带看记录头部
    private View headerView;
    //带看记录尾部
    View footerView;
    @ViewInject(value = R.id.fragment_tenancy_recorder_lv)
    private ListView listView;
    @ViewInject(value = R.id.ll_lookrecord_nodata)
    private LinearLayout emptyLayout;
    /**
     * Looked up again from emptyLayout on every showEmpty call.
     */
    private TextView emptyText;
    private String houseId;
    private String cityId;
    /**
     * ParamHouse from the bean extra, passed on to the adapter unchanged.
     */
    private ParamHouse bean;
    /**
     * Either "house" or "rent"; it picks labels, endpoints, which counts fill the header and the
     * adapter mode.
     */
    private String flag;
    private String brokerId;
    /**
     * The whouseid extra, kept as a string and handed to the adapter unparsed.
     */
    private String wHouseId;
    /**
     * Created on the first showRecords call and reused afterwards through setItems.
     */
    HousingRecordAdapter adapter;


    /*
        带看记录
        */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    private void loadData() {
        setupToolbarWithActions((Toolbar) findViewById(R.id.header), "带看记录");
        // Extras are read by the keys hid, cityId_key, whouseid, flag, brokerid and bean; a
        // missing string extra leaves its field null.
        houseId = getIntent().getStringExtra("hid");
        cityId = getIntent().getStringExtra("cityId_key");
        wHouseId = getIntent().getStringExtra("whouseid");
        flag = getIntent().getStringExtra("flag");
        brokerId = getIntent().getStringExtra("brokerid");
        bean = (ParamHouse) getIntent().getSerializableExtra("bean");
        // The footer is inflated without a parent and attached to the list later, in showRecords.
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_gd_btn, null);
        TextView see2view = (TextView) findViewById(R.id.tv_see2);
        TextView see3view = (TextView) findViewById(R.id.tv_see3);

        // In "house" mode the two summary labels read last 30 days and total; in "rent" mode last
        // 7 days and last 30 days.
        if ("house".equals(flag)) {
            see2view.setText("近30天带看");
            see3view.setText("累计带看");
        }
        if ("rent".equals(flag)) {
            see2view.setText("近7天带看");
            see3view.setText("近30天带看");
        }
        // The footer's more button is routed to this activity's onClick.
        footerView.findViewById(R.id.fragment_tenancy_recorder_gengduo).setOnClickListener(this);
        // The first request depends on flag: house records go to TakeLookRecordRefreshCallback,
        // rent records to TakeLookRecordCallback.
        if ("house".equals(flag)) {
            requestHouseRecords(cityId, houseId);
        }
        if ("rent".equals(flag)) {
            requestRentRecords(cityId, houseId);
        }
    }

    private void requestRentRecords(String cityId, String houseId) {
        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES.generateRequest()
                        .getRentDkList(cityId, Constants.API_VERSION, houseId))
                .execute(new TakeLookRecordCallback(this), context);
    }

    /**
     * 获取楼房更多带看记录
     *
     * @param cityId
     * @param houseId
     */
    private void requestHouseMoreRecords(String cityId, String houseId) {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getExchangeDkListMore(cityId, Constants.API_VERSION, houseId))
                .execute(new TakeLookListCallback(this), context);
    }

    /**
     * 获取楼房近期带看记录
     *
     * @param cityId
     * @param houseId
     */
    private void requestHouseRecords(String cityId, String houseId) {
        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES.generateRequest()
                        .getExchangeDkList(cityId, Constants.API_VERSION, houseId))
                .execute(new TakeLookRecordRefreshCallback(this), context);
    }


    /**
     * 显示带看记录
     *
     * @param bean
     */
    void showRecords(final ExchangeHouseLookRecord bean) {
        // Each call shows the list and hides the empty layout, then refreshes footer and adapter;
        // the header is built only on the first call, so its summary reflects the first response.
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        if (headerView == null) {
            headerView = LayoutInflater.from(context).inflate(R.layout.item_look_record_head, null);
            emptyLayout.setBackgroundColor(ResourceUtils.getColor(this, R.color.white));
            TextView fragment_housing_recorder_tv_day = (TextView) headerView.findViewById(R.id.fragment_housing_recorder_tv_day);
            TextView ll_look_record_header_num_first = (TextView) headerView.findViewById(R.id.ll_look_record_header_num_first);
            TextView fragment_housing_recorder_tv_num = (TextView) headerView.findViewById(R.id.fragment_housing_recorder_tv_num);
            TextView ll_look_record_header_num_second = (TextView) headerView.findViewById(R.id.ll_look_record_header_num_second);
            TextView fragment_housing_recorder_tv_num2 = (TextView) headerView.findViewById(R.id.fragment_housing_recorder_tv_num2);
            Log.e("text", fragment_housing_recorder_tv_day.toString());


            if ("house".equals(flag)) {
                ll_look_record_header_num_first.setText("近30天带看");
                ll_look_record_header_num_second.setText("累计带看");
            }
            if ("rent".equals(flag)) {
                ll_look_record_header_num_first.setText("近7天带看");
                ll_look_record_header_num_second.setText("近30天带看");
            }
            // An empty time or "0" shows "--"; otherwise only the date part before the first space
            // is used, and daysSince turns it into a day count.
            if (AppUtils.isEmptyOrNull(bean.getTakelookTime()) || bean.getTakelookTime().equals("0")) {
                fragment_housing_recorder_tv_day.setText("--");
            } else {
                String[] split = bean.getTakelookTime().split(" ");
                int i = Integer.parseInt(DateUtils.daysSince(split[0]));
                // More than two days shows the date at size 20 with an 18dp top margin, for
                // example a count of 5; 0 shows today and 1 yesterday at size 24, 2 shows the date
                // at size 24, and a negative count only sets size 24 and keeps the inflated text.
                if (i > 2) {
                    //宽和高类型是LinearLayout.LayoutParams。
                    ViewGroup.LayoutParams linearParams = fragment_housing_recorder_tv_day.getLayoutParams();
                    ((LinearLayout.LayoutParams) linearParams).topMargin = AppUtils.dipToPx(context, 18);
                    fragment_housing_recorder_tv_day.setLayoutParams(linearParams);
                    fragment_housing_recorder_tv_day.setTextSize(20);
                    fragment_housing_recorder_tv_day.setText(split[0]);
                } else {
                    fragment_housing_recorder_tv_day.setTextSize(24);
                    if (i == 0) {
                        fragment_housing_recorder_tv_day.setText("今天");
                    } else if (i == 1) {
                        fragment_housing_recorder_tv_day.setText("昨天");
                    } else if (i == 2) {
                        fragment_housing_recorder_tv_day.setText(split[0]);
                    }
                }
            }

            // For example a month count of 12 gives "12次" of length 3, so the span from index 2 to
            // 3 shrinks only the unit to 60% while the digits stay full size.
            Spannable takelookMonthCount = new SpannableString(bean.getTakelookMonthCount() + "次");
            Spannable takelookWeekCount = new SpannableString(bean.getTakelookWeekCount() + "次");


            // Only a non-zero month count fills the first number, even in rent mode where the week
            // count is shown; the week text gets no size span.
            if (bean.getTakelookMonthCount() != 0) {
                takelookMonthCount.setSpan(new RelativeSizeSpan((float) 0.6),
                        (bean.getTakelookMonthCount() + "次").length() - 1,
                        (bean.getTakelookMonthCount() + "次").length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if ("house".equals(flag)) {
                    fragment_housing_recorder_tv_num.setText(takelookMonthCount);
                }
                if ("rent".equals(flag)) {
                    fragment_housing_recorder_tv_num.setText(takelookWeekCount);
                }
            } else {
                fragment_housing_recorder_tv_num.setText("--");
            }
            // A zero sum shows "--"; otherwise house mode shows the total and rent mode the month
            // count, which carries the small unit only when it is non-zero.
            if (bean.getSumCount() == 0) {
                fragment_housing_recorder_tv_num2.setText("--");
            } else {
                Spannable takelookTotalCount = new SpannableString(bean.getSumCount() + "次");
                takelookTotalCount.setSpan(new RelativeSizeSpan((float) 0.6),
                        (bean.getSumCount() + "次").length() - 1,
                        (bean.getSumCount() + "次").length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if ("house".equals(flag)) {
                    fragment_housing_recorder_tv_num2.setText(takelookTotalCount);
                }
                if ("rent".equals(flag)) {
                    fragment_housing_recorder_tv_num2.setText(takelookMonthCount);
                }

            }
        }

        // The footer and its more button show only while fewer records are loaded than
        // getSumCount; for example 5 of 12 shows it and 12 of 12 hides it.
        List<LookHouseBroker> data = bean.getRecordInfoList();
        if (data.size() >= bean.getSumCount()) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }
        // Footer and header are attached once, checked by count, and before setAdapter on the
        // first call; older Android ListView versions accept them only before an adapter is set.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView);
        }
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView);
        }
        if (adapter == null) {
            adapter = new HousingRecordAdapter(context,
                    data, this.bean, houseId, brokerId, wHouseId);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(data);
        }
        // Mode is set after every update, 1 for house and 2 for rent; any other flag leaves the
        // adapter's mode as it was.
        if ("house".equals(flag)) {
            adapter.setMode(1);

        } else if ("rent".equals(flag)) {
            adapter.setMode(2);
        }
    }

    /*
            * 显示带看记录为空
            * */
    final void showEmpty() {
        // The reverse of showRecords: the list is hidden and the empty layout shows the no-records
        // prompt.
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        emptyText = (TextView) emptyLayout.findViewById(R.id.tv_prompt_info);
        emptyText.setText("暂无带看记录");
    }


    @Override
    public void onClick(View v) {
        // Only the footer's more button is handled; it requests the longer list for the current
        // flag.
        switch (v.getId()) {
            case R.id.fragment_tenancy_recorder_gengduo:
                if ("house".equals(flag)) {
                    // House records from this request go to TakeLookListCallback, rent records to
                    // TakeLookListRefreshCallback.
                    requestHouseMoreRecords(cityId, houseId);
                }
                if ("rent".equals(flag)) {
                    requestRentMoreRecords(cityId, houseId);
                }
                break;
        }
    }

    /**
     * 获取租房更多带看记录
     *
     * @param cityId
     * @param houseId
     */
    private void requestRentMoreRecords(String cityId, String houseId) {

        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES.generateRequest()
                        .getRentDkListMoreSummary(cityId, Constants.API_VERSION, houseId))
                .execute(new TakeLookListRefreshCallback(this), context);
    }


}
