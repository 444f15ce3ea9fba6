/*
 * Edits the current user's nickname. onCreate puts the "nick" extra into the edit box, shows a
 * confirm label in the header and caches the user's uid. A header tap validates the text and
 * reports problems inline in errorText instead of with toasts. A valid name goes to updateNick,
 * and onRequestFinished clears the error text once any request ends.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.PhoneUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Desc:个人中心输入信息界面
 */

@ContentView(R.layout.activity_inputinfo)
public class InputInfoActivity extends BaseActivity {

    @ViewInject(R.id.header)
    Toolbar toolbar;

    @ViewInject(R.id.tv_header_left)
    TextView headerLeftText;


    @ViewInject(R.id.tv_header_right)
    TextView rightText;

    @ViewInject(R.id.inputinfo_edt_content)
    EditText nickEdit;

    @ViewInject(R.id.inputinfo_imgbtm_clear)
    ImageButton clearButton;

    @ViewInject(R.id.inputinfo_tv_error)
    TextView errorText;

    @ViewInject(R.id.loadingLayout)
    FrameLayout loadingLayout;

    /**
     * Holds the nickname passed in by the caller and shown when the screen opens.
     */
    private String nick = "";
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbarWithActions(toolbar, "修改昵称");
        // An Intent started without any extras returns null from getExtras(), so callers must
        // supply the "nick" extra.
        nick = getIntent().getExtras().getString("nick");

        nickEdit.setText(nick);
        rightText.setText("确定");
        rightText.setVisibility(View.VISIBLE);
        // The uid is captured once at creation and reused for every save from this screen.
        uid = getCurrentUser().getUid();
    }

    @Event({R.id.tv_header_left, R.id.inputinfo_imgbtm_clear, R.id.tv_header_right})
    private void onClick(View v) {
        String nickStr = nickEdit.getText().toString();

        switch (v.getId()) {
            case R.id.tv_header_left:
                finish();
                break;

            case R.id.inputinfo_imgbtm_clear:
                // The error text is cleared along with the input, so no stale message stays under
                // an empty box.
                nickEdit.setText("");
                errorText.setText("");
                break;

            case R.id.tv_header_right:
                // 用户名的格式判断
                if (TextUtils.isEmpty(nickStr)) {
                    errorText.setText("请输入昵称名称");
                } else if (!PhoneUtils.isValidNickname(nickStr)) {
                    errorText.setText("用户名只能为2-16位字母、数字或汉字组成");
                } else {
                    AppUtils.hideSoftInput(this);
                    updateNick(uid, nickStr);
                }
                break;
        }
    }

    /**
     * 更新昵称
     */
    public void updateNick(int uid, String nickname) {
        // Only the nickname changes. The other three profile arguments go as empty strings, and
        // InputInfoSaveCallback receives the new nickname together with this activity.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().updateUserProfile(Constants.API_VERSION,
                uid, nickname, "", "", "")).execute(new InputInfoSaveCallback(this, nickname), this);
    }

    @Override
    public void onRequestFinished(int requestType) {
        super.onRequestFinished(requestType);
        // The error line is cleared after the base class has finished its own handling of the
        // request.
        errorText.setText("");
    }

}
