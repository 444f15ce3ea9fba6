/*
 * Edits the remark of one house item passed in the intent under "BEAN". initViews fills the editor
 * and its count label from the item's existing remark, then attaches a text watcher, a back
 * listener and a submit listener, each built with this activity. submitRemark sends the editor
 * text, the user id and the item's house id through ApiClient, and AddRemarkCallback handles the
 * reply.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.model.history.HouseListData.HouseItem;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加备注
 */
@ContentView(value = R.layout.activity_add_remark)
public class AddRemarkActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    private TextView headerLeftText;
    @ViewInject(R.id.tv_remark_sure)
    private TextView submitText;

    @ViewInject(R.id.tv_remark_edit)
    EditText remarkEdit;
    @ViewInject(R.id.tv_remark_edit_number)
    TextView remarkCountText;
    String remark;
    HouseItem house;

    private TextWatcher remarkWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must carry extras with a HouseItem under "BEAN": missing extras throw here,
        // and a missing item fails in initViews when its remark is read.
        house = (HouseItem) getIntent().getExtras().getSerializable("BEAN");
        initViews();
    }

    private void initViews() {
        // Lets long remarks wrap onto new lines instead of scrolling sideways in one line.
        remarkEdit.setSingleLine(false);
        remarkEdit.setHorizontallyScrolling(false);

        //回显
        if (!TextUtils.isEmpty(house.getRemark())) {
            remarkEdit.setText(house.getRemark());
            // The label shows the length out of 200, so a 12-character remark shows "12/200"; with
            // no existing remark the label keeps its layout text.
            remarkCountText.setText(house.getRemark().length() + "/200");
            // Puts the cursor after the prefilled text so typing continues at the end.
            remarkEdit.setSelection(house.getRemark().length());
        }

        // The watcher is attached only after the prefill, so the setText above does not reach it.
        remarkWatcher = new RemarkTextWatcher(this);
        headerLeftText.setOnClickListener(new AddRemarkFinishListener(this));
        remarkEdit.addTextChangedListener(remarkWatcher);
        submitText.setOnClickListener(new AddRemarkClickListener(this));
    }

    /**
     * 提交备注
     */
    public void submitRemark() {
        // The text is read at submit time and sent as it is, with no empty or length check here.
        remark = remarkEdit.getText().toString();

        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES
                        .generateRequest()
                        .addRemark(Constants.API_VERSION
                                , String.valueOf(getCurrentUser().getUid())
                                , house.getHousesid(), null, remark))
                .execute(new AddRemarkCallback(this), this);
    }
}
