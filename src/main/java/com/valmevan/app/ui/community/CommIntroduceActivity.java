/*
 * Lists the community introduction items received from the detail screen under the "moreInfo"
 * extra, one per row in a vertical RecyclerView.
 */
package com.valmevan.app.ui.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.detail.InfoItem;
import com.valmevan.app.ui.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_comm_introduce)
public class CommIntroduceActivity extends BaseActivity {

    @ViewInject(R.id.recycler_comm_introduce)
    private RecyclerView recyclerView;


    List<InfoItem> infoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is looked up again here, so the field is set by this call whether or not
        // injection has already filled it.
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_comm_introduce);
        infoList = (List<InfoItem>) this.getIntent().getSerializableExtra("moreInfo");
        // A missing extra falls back to an empty list, so the adapter always receives a non-null
        // list.
        if (infoList == null){
            infoList = new ArrayList<>();
        }
        IntroduceAdapter adapter = new IntroduceAdapter(this, infoList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Public and taking a View, so a layout can bind it by name; it closes this screen.
     */
    public void onBackClick(View view){
        finish();
    }
}
