/*
 * Lists an agent's viewing records as a vertical timeline in a ListView. onCreate reads the broker
 * and city ids from the arguments. onCreateView binds the list and its adapter, and then requests
 * the records when a broker id is present; setBroker can repeat that request later. Each row
 * splits the record's house title into a name and a layout, trims the area, and formats the date.
 * The row then draws the timeline marker according to the type stored in the record.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.agent.AgentRecord;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.TimeAxisView;

import java.util.ArrayList;
import java.util.List;

public class AgentDetailSeeFragment extends Fragment {


    /**
     * The list handed to the adapter; RecordAdapter reads rows back through the adapter's own
     * items.
     */
    List<AgentRecord.AgentRecordItem> records;
    RecordAdapter recordAdapter;
    ListView recordList;
    RelativeLayout emptyLayout;
    TextView promptText;

    private String brokerId;
    private String cityId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        brokerId = bundle.getString("brokerId");
        // Unlike the house fragment, setBroker here stores cityId as given, without substituting
        // this default when it is empty.
        cityId = bundle.getString("cityId_key", Constants.SUCCESS_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agent_detail_see, null);

        // 绑定view
        bindViews(view);

        if (!AppUtils.isEmptyOrNull(brokerId)) {
            loadRecords();
        }


        return view;
    }

    /**
     * 绑定布局view
     */
    private void bindViews(View view) {
        // Created before the adapter so that the adapter starts over an empty, non-null list.
        records = new ArrayList<AgentRecord.AgentRecordItem>();
        recordList = (ListView) view.findViewById(R.id.recycler_record_time);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_empty);
        promptText = (TextView) view.findViewById(R.id.tv_prompt_info);
        recordAdapter = new RecordAdapter(getActivity(), records);
        recordList.setAdapter(recordAdapter);
    }

    public void setBroker(String brokerId, String cityId) {
        this.brokerId = brokerId;
        this.cityId = cityId;
        // 判断加载哪个
        if (!AppUtils.isEmptyOrNull(this.brokerId)) {
            loadRecords();
        }
    }

    /***
     * 加载 带看记录 列表
     */
    private void loadRecords() {
        // Fetches the viewing records for cityId and brokerId; the reply goes to a
        // SeeRecordCallback that holds this fragment.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getBrokerShowList(cityId, Constants.API_VERSION, brokerId))
                .execute(new SeeRecordCallback(this), getActivity());
    }


    class RecordAdapter extends ListBaseAdapter<AgentRecord.AgentRecordItem> {

        public RecordAdapter(Context context, List<AgentRecord.AgentRecordItem> dataList) {
            super(context, dataList);
        }

        public List<AgentRecord.AgentRecordItem> getRecords() {
            // Reads through the outer fragment's recordAdapter field rather than this instance,
            // which is the same object once bindViews has run.
            return recordAdapter.items;
        }

        @Override
        protected View bindView(View convertView, int position) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_comm_record_time, null);
            }

            LinearLayout commLayout = ViewHolderUtils.findCachedView(convertView, R.id.ll_comm_content);
            RelativeLayout empLayout = ViewHolderUtils.findCachedView(convertView, R.id.rv_agent_content);

            TextView dateText = ViewHolderUtils.findCachedView(convertView, R.id.item_time_line_date);

            TextView houseNameText = ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_content_name);
            TextView houseTypeText = ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_content_room);
            TextView houseMeterText = ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_content_metre);
            ImageView dotImageView = ViewHolderUtils.findCachedView(convertView, R.id.dot);


            // Every row uses the agent content block and hides the shared comment block of this
            // row layout.
            commLayout.setVisibility(View.GONE);
            empLayout.setVisibility(View.VISIBLE);

            String houseType = "";

            AgentRecord.AgentRecordItem agentRecord = getRecords().get(position);

            if (!AppUtils.isEmptyOrNull(agentRecord.getShowdate())) {
                dateText.setText(formatDate(agentRecord.getShowdate()));
            }
            houseNameText.setText("");
            houseTypeText.setText("");
            // A title such as "name layout" is split on spaces, so the first word becomes the name
            // and the second the layout. Any further words are dropped, and a title without a
            // space is shown whole as the name.
            if (!AppUtils.isEmptyOrNull(agentRecord.getHousetitle())) {
                if (agentRecord.getHousetitle().contains(" ")) {
                    // 楼盘 标题 和 户型 拼接的
                    String[] titles = agentRecord.getHousetitle().split(" ");
                    houseNameText.setText(titles[0]);
                    if (titles.length > 1) {
                        houseTypeText.setText(titles[1]);
                        houseType = titles[1];
                    }
                } else {
                    houseNameText.setText(agentRecord.getHousetitle());
                }
            }
            if (!AppUtils.isEmptyOrNull(agentRecord.getHousemeter())) {
                houseMeterText.setText(AppUtils.removeDecimalPart(agentRecord.getHousemeter()) + "㎡");
            } else {
                houseMeterText.setText("");
            }
            // The separator dot appears only when both a layout and an area are present.
            if (AppUtils.isEmptyOrNull(houseType) || AppUtils.isEmptyOrNull(agentRecord.getHousemeter())) {
                dotImageView.setVisibility(View.GONE);
            } else {
                dotImageView.setVisibility(View.VISIBLE);
            }


            TimeAxisView timeLine = ViewHolderUtils.findCachedView(convertView, R.id.item_time_line_mark);
            // The marker follows the type stored in the record, not getItemViewType. FIRST and
            // LAST clear only one line end and leave the other as the recycled view had it.
            int rType = agentRecord.getType();
            switch (rType) {
                case RecordType.TYPE_SINGLE:
                    timeLine.setBeginLine(null);
                    timeLine.setEndLine(null);
                    break;
                case RecordType.TYPE_FIRST:
                    timeLine.setBeginLine(null);
                    break;
                case RecordType.TYPE_MIDDLE:
                    // Middle rows draw both line ends in normal_yellow, making the timeline
                    // continuous through the row.
                    ColorDrawable colorBegin = new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.normal_yellow));
                    ColorDrawable colorEnd = new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.normal_yellow));
                    timeLine.setBeginLine(colorBegin);
                    timeLine.setEndLine(colorEnd);
                    break;
                case RecordType.TYPE_LAST:
                    timeLine.setEndLine(null);
                    break;

            }
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // The types go up to TYPE_SINGLE (16); the list needs a count above the largest.
            return RecordType.TYPE_SINGLE + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 3 items the last index is 2, so positions 0, 1 and 2 map to FIRST,
            // MIDDLE and LAST; a single item maps to SINGLE.
            int count = recordAdapter.items.size();
            count = count - 1;
            if (count == 0)
                return RecordType.TYPE_SINGLE;
            else if (position == 0)
                return RecordType.TYPE_FIRST;
            else if (position == count)
                return RecordType.TYPE_LAST;
            else
                return RecordType.TYPE_MIDDLE;

        }
    }


    /**
     * Timeline positions, used as ListView view types, which is why getViewTypeCount must exceed
     * the largest value.
     */
    class RecordType {
        public static final int TYPE_MIDDLE = 0;        // position不为第一条数据，也不是最后一条数据
        public static final int TYPE_UNUSED_1 = 1;      // 未使用
        public static final int TYPE_UNUSED_2 = 2;      // 未使用
        public static final int TYPE_FIRST = 4;         // position为第一条数据，不是最后一条数据
        public static final int TYPE_LAST = 8;          // position为最后一条数据，也不为第一条数据
        public static final int TYPE_SINGLE = 16;       // position为第一条数据，也为最后一条数据
    }

    /**
     * 时间格式转换，取前10位并把 "-" 换成 "."，不足10位时按 yyyyMMdd 插入 "."
     *
     * @param timeStr 时间字符串
     */
    private String formatDate(String timeStr) {

        if (AppUtils.isEmptyOrNull(timeStr)) {
            return "";
        } else {
            // A value of ten or more characters keeps only its first ten, with any dashes turned
            // into dots.
            if (timeStr.length() >= 10) {
                String time = timeStr.substring(0, 10);
                if (time.contains("-")) {
                    time = time.replace("-", ".");
                }
                return time;
            } else {
                // A shorter value is read as yyyyMMdd and becomes yyyy.MM.dd; it needs at least
                // six characters for these substrings.
                return timeStr.substring(0, 4) + "." + timeStr.substring(4, 6) + "." + timeStr.substring(6);
            }
        }
    }

    /**
     * Exposes the record list, the scrollable view of this page.
     */
    public View getListView() {
        return recordList;
    }
}
