/*
 * Shows an agent's viewing records as a vertical timeline. The agentId and cityId_key intent
 * extras select the records; only if agentId is present does a request go out, with the reply
 * handled by AgentSeedCallback. records backs the adapter. Each row splits the house title into
 * name and room, reformats the date and area, and shapes the timeline segment from the item's own
 * type value.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.TimeAxisView;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人带看记录
 */
public class AgentSeedActivity extends BaseActivity {

    /**经纪人ID */
    private String agentId;
    /**城市ID*/
    private String cityId;
    /**
     * The same list instance is passed to the adapter in onCreate.
     */
    List<AgentRecord.AgentRecordItem> records;
    AgentSeedActivity.RecordTimeAdapter adapter;
    RelativeLayout emptyLayout;
    ListView listView;
    TextView promptText;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_detail_see);

        emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty);
        toolbar = (Toolbar) findViewById(R.id.header);
        listView = (ListView) findViewById(R.id.recycler_see);
        promptText = (TextView) findViewById(R.id.tv_prompt_info);

        agentId = getIntent().getStringExtra("agentId");
        cityId = getIntent().getStringExtra("cityId_key");
        records = new ArrayList<>();
        adapter = new AgentSeedActivity.RecordTimeAdapter(this, records);
        listView.setAdapter(adapter);

        setupToolbarWithActions(toolbar, "带看记录");

        // Without an agentId no request is made and the list stays empty.
        if (!AppUtils.isEmptyOrNull(agentId)) {
            loadRecords();
        }
    }

    private void loadRecords(){
        // Arguments are the city id, then the API version, then the agent id.
        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES.generateRequest().getBrokerShowList(
                        cityId,
                       Constants.API_VERSION,
                        agentId
                ))
                .execute(new AgentSeedCallback(this), this);
    }

    /**
     * Values of 10 or more characters keep the first 10 and turn every '-' into '.', e.g.
     * "1234-56-78xx" gives "1234.56.78"; shorter values are cut after the 4th and 6th characters,
     * e.g. "12345678" gives "1234.56.78", so they need at least 6 characters; empty or null gives
     * "".
     */
    private String formatDate(String date) {
        if (AppUtils.isEmptyOrNull(date)) {
            return "";
        } else if (date.length() >= 10) {
            date = date.substring(0, 10);
            if (date.contains("-"))
                date = date.replace("-", ".");
        } else {
            date = date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, date.length());
        }
        return date;
    }

    /**
     * Type values compared with item.getType() in bindView and returned by getItemViewType; FIRST,
     * LAST and SINGLE mark rows whose timeline line is cut at the top, the bottom or both.
     */
    class RecordItemType {
        public static final int NORMAL = 0;
        public static final int UNUSED_TYPE_1 = 1;
        public static final int UNUSED_TYPE_2 = 2;
        public static final int FIRST = 4;
        public static final int LAST = 8;
        public static final int SINGLE = 16;
    }

    /**
     * Rows are read through the outer adapter field's items, which is this same adapter once
     * onCreate has assigned it.
     */
    class RecordTimeAdapter extends ListBaseAdapter<AgentRecord.AgentRecordItem> {
        public RecordTimeAdapter(Context context, List<AgentRecord.AgentRecordItem> records) {
            super(context, records);
        }
        public List<AgentRecord.AgentRecordItem> getRecords() {
            return adapter.items;
        }
        @Override
        protected View bindView(View convertView, int position) {
            if (convertView == null)
                convertView = inflater.inflate(R.layout.item_comm_record_time, null);

            LinearLayout commContentLayout = ViewHolderUtils.findCachedView(convertView,R.id.ll_comm_content);
            RelativeLayout agentContentLayuot = ViewHolderUtils.findCachedView(convertView,R.id.rv_agent_content);
            TextView dateText = ViewHolderUtils.findCachedView(convertView,R.id.item_time_line_date);
            TextView agentName = ViewHolderUtils.findCachedView(convertView,R.id.tv_agent_content_name);
            TextView agentRoom = ViewHolderUtils.findCachedView(convertView,R.id.tv_agent_content_room);
            TextView agentMetre = ViewHolderUtils.findCachedView(convertView,R.id.tv_agent_content_metre);
            ImageView dot = ViewHolderUtils.findCachedView(convertView,R.id.dot);

            // On each bind the common-content block is hidden and the agent block shown, since
            // this row layout carries both.
            commContentLayout.setVisibility(View.GONE);
            agentContentLayuot.setVisibility(View.VISIBLE);

            AgentRecord.AgentRecordItem item = adapter.items.get(position);

            String agentRoomStr = "";
            if (!AppUtils.isEmptyOrNull(item.getShowdate())){
                dateText.setText(formatDate(item.getShowdate()));
            }
            agentName.setText("");
            agentRoom.setText("");
            if (!AppUtils.isEmptyOrNull(item.getHousetitle())) {
                // A title containing a space is split on spaces: the first part becomes the name,
                // the second the room, and any later parts are dropped, e.g. "North 3B extra"
                // gives "North" and "3B"; a title without a space becomes the name whole.
                if (item.getHousetitle().contains(" ")) {
                    String[] temp = item.getHousetitle().split(" ");
                    agentName.setText(temp[0]);
                    if (temp.length > 1){
                        agentRoom.setText(temp[1]);
                        agentRoomStr = temp[1];
                    }
                } else {
                    agentName.setText(item.getHousetitle());
                }
            }

            if (!AppUtils.isEmptyOrNull(item.getHousemeter())) {
                // The area goes through AppUtils.removeDecimalPart and gets the ㎡ suffix.
                agentMetre.setText(AppUtils.removeDecimalPart(item.getHousemeter())+"㎡");
            }else {
                agentMetre.setText("");
            }
            /*若房间号或面积缺少其中一个，将圆点隐藏*/
            if(AppUtils.isEmptyOrNull(agentRoomStr)||AppUtils.isEmptyOrNull(item.getHousemeter())){
                dot.setVisibility(View.GONE);
            } else {
                dot.setVisibility(View.VISIBLE);
            }

            TimeAxisView timeAxisView = ViewHolderUtils.findCachedView(convertView, R.id.item_time_line_mark);

            // The shape follows the item's type field, not getItemViewType: SINGLE removes both
            // line ends, FIRST the top one, LAST the bottom one, and NORMAL sets both to
            // normal_yellow; any other value leaves the lines as the reused view had them.
            int viewType = item.getType();

            if (viewType == RecordItemType.SINGLE) {
                timeAxisView.setBeginLine(null);
                timeAxisView.setEndLine(null);
            } else if (viewType == RecordItemType.FIRST) {
                timeAxisView.setBeginLine(null);
            } else if (viewType == RecordItemType.NORMAL) {
                ColorDrawable drawableBegin = new ColorDrawable(ContextCompat.getColor(this.getContext(),R.color.normal_yellow));
                ColorDrawable drawableEnd = new ColorDrawable(ContextCompat.getColor(this.getContext(),R.color.normal_yellow));
                timeAxisView.setBeginLine(drawableBegin);
                timeAxisView.setEndLine(drawableEnd);
            } else if (viewType == RecordItemType.LAST) {
                timeAxisView.setEndLine(null);
            }
            return convertView;
        }
        @Override
        public int getViewTypeCount() {
            // The types go up to SINGLE (16); the list needs a count above the largest.
            return RecordItemType.SINGLE + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Position-based type: a one-row list gives SINGLE, position 0 FIRST, the last
            // position LAST and the rest NORMAL, e.g. with 3 rows positions 0, 1, 2 give 4, 0, 8.
            int lastIndex = adapter.items.size() - 1;
            if (lastIndex == 0)
                return RecordItemType.SINGLE;
            if (position == 0)
                return RecordItemType.FIRST;
            if (position == lastIndex)
                return RecordItemType.LAST;
            return RecordItemType.NORMAL;
        }

    }
}
