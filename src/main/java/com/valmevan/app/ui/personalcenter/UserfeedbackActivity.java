/*
 * Collects a user's feedback and submits it through ApiClient: one type from five checkboxes, the
 * opinion text, an optional phone number and optional gallery images. onCreate sets up the toolbar
 * with a submit button on the right and then calls initView, which fills the checkbox list and
 * attaches the image adapter. Checkbox clicks set feedbackType and keep at most one box checked.
 * The submit click checks type, text and phone in that order, then uploads images first when the
 * adapter holds paths, or else submits the text with empty pics. Picked images are added in
 * onActivityResult and removed in onDeleteClick, and both act on the same imageAdapter.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.personal.UserFeedBackAdapter;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.net.MultipartHelper;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.BitmapUtils;
import com.valmevan.app.utils.PhoneUtils;
import com.valmevan.app.view.CustomWrapGridView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

@ContentView(R.layout.activity_userfeedback)
public class UserfeedbackActivity extends com.valmevan.app.ui.BaseActivity implements UserFeedBackAdapter.OnImageListener {

    /**
     * Request codes passed to execute to tag the two requests: the image upload uses
     * FEEDBACK_LIST_REQUEST and the text-only submission uses FEEDBACK_SUBMIT_REQUEST.
     */
    private static final int FEEDBACK_LIST_REQUEST = 100;
    private static final int FEEDBACK_SUBMIT_REQUEST = 200;

    private UserInfo userInfo;
    private UserFeedBackAdapter imageAdapter;

    @ViewInject(R.id.tv_header_middle)
    TextView headerTitle;
    @ViewInject(R.id.tv_header_right)
    TextView headerRight;
    @ViewInject(R.id.tv_header_left)
    TextView headerLeft;
    @ViewInject(R.id.header)
    Toolbar toolbar;

    @ViewInject(R.id.ufback_edtopinion)
    EditText opinionEdit;
    @ViewInject(R.id.ufb_layoutcheck)
    LinearLayout checkLayout;
    @ViewInject(R.id.ufback_edtphonenum)
    EditText phoneEdit;
    @ViewInject(R.id.ufb_grdiview)
    CustomWrapGridView imageGrid;
    @ViewInject(R.id.ufback_inputcharnum)
    TextView charCountView;

    @ViewInject(R.id.mCheckProposal)
    CheckBox proposalCheck;
    @ViewInject(R.id.mCheckHousing)
    CheckBox housingCheck;
    @ViewInject(R.id.mCheckService)
    CheckBox serviceCheck;
    @ViewInject(R.id.mCheckError)
    CheckBox errorCheck;
    @ViewInject(R.id.mCheckOther)
    CheckBox otherCheck;

    /**
     * Holds "0" to "4" for the last box clicked and is not cleared when a box is unchecked, so
     * submission checks the boxes through isAnyTypeChecked instead of testing this value.
     */
    private String feedbackType;
    private ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    UserfeedbackActivity activity = this;
    /**
     * Starting count shown in the counter as "0/500" before any text is typed.
     */
    int inputLength = 0;

    /**
     * Base path of external storage; onAddClick creates a "stores" folder under it before opening
     * the picker.
     */
    private String storageDir = Environment.getExternalStorageDirectory()
            .getPath();
    /**
     * Request code for the gallery pick; onActivityResult does not compare it.
     */
    public static int PICK_IMAGE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar,"用户反馈");
        headerRight.setVisibility(View.VISIBLE); //设置标题栏右侧按钮可见
        headerRight.setText("提交");

        userInfo = getCurrentUser();
        initView();
    }

    public void initView(){
        charCountView.setText(String.valueOf(inputLength) + "/500");
        // Asks the view three levels above the field, and the views above it, not to intercept
        // this touch stream; returning false still lets the EditText handle the event itself.
        opinionEdit.setOnTouchListener((view, event) -> {
            view.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        opinionEdit.addTextChangedListener(new FeedbackTextWatcher(activity));

        // isAnyTypeChecked and selectExclusive go only through this list, so it must be filled
        // before any checkbox click is handled.
        checkBoxes.add(proposalCheck);
        checkBoxes.add(housingCheck);
        checkBoxes.add(serviceCheck);
        checkBoxes.add(errorCheck);
        checkBoxes.add(otherCheck);

        imageAdapter = new UserFeedBackAdapter(activity);
        imageAdapter.setImageListener(this);
        imageGrid.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    @Event(value = {R.id.tv_header_left, R.id.tv_header_right, R.id.ufb_layoutcheck, R.id.mCheckProposal, R.id.mCheckHousing, R.id.mCheckService, R.id.mCheckError,
            R.id.mCheckOther})
    private void onClick(View v) {
        // A CheckBox toggles itself before its click listener runs, so selectExclusive already
        // sees the new checked state.
        switch (v.getId()){
            case R.id.tv_header_left:
                finish();
                break;
            case R.id.mCheckProposal:
                feedbackType = "0";
                selectExclusive(proposalCheck);
                break;
            case R.id.mCheckHousing:
                feedbackType = "1";
                selectExclusive(housingCheck);
                break;
            case R.id.mCheckService:
                feedbackType = "2";
                selectExclusive(serviceCheck);
                break;
            case R.id.mCheckError:
                feedbackType = "3";
                selectExclusive(errorCheck);
                break;
            case R.id.mCheckOther:
                feedbackType = "4";
                selectExclusive(otherCheck);
                break;
            case R.id.tv_header_right:
                // The uid is read from getCurrentUser again here, not from the userInfo field
                // stored in onCreate.
                String uid = String.valueOf(getCurrentUser().getUid());
                String opinion = opinionEdit.getText().toString();
                String ts = AppUtils.getClientInfo(activity);
                // Uses the real checkbox state, so a type that was picked and then unchecked stops
                // submission.
                if (!isAnyTypeChecked()){
                    AppUtils.showToast("请选择反馈类型");
                    break;
                }
                if (TextUtils.isEmpty(opinion)) {
                    AppUtils.showToast("请填写意见信息");
                    break;
                }
                String phone = phoneEdit.getText().toString();
                // An empty phone is allowed and sent as ""; non-empty input must pass
                // PhoneUtils.isValidPhone or the submission stops with a toast.
                if (TextUtils.isEmpty(phone)) {
                    phone = "";
                } else {
                    if (!PhoneUtils.isValidPhone(phone)) {
                        AppUtils.showToast("请输入正确格式电话号");
                        break;
                    }
                }
                collectUtils.report(114);
                // One or more picked paths take the upload route; with none, pics is sent as "".
                // The two methods take type, result and uid in different orders.
                if(imageAdapter != null && imageAdapter.imagePaths != null && imageAdapter.imagePaths.size() > 0){
                    submitWithImages(uid, feedbackType, Constants.SUCCESS_CODE, "1", opinion, phone, ts, imageAdapter.imagePaths);
                } else {
                    submitFeedback(feedbackType, Constants.SUCCESS_CODE, uid, "1", opinion, phone, ts, "");
                }
                break;

        }
    }

    /**
     * Returns at the first checked box; an empty list gives false.
     */
    public boolean isAnyTypeChecked(){
        for(CheckBox checkBox : checkBoxes){
            if(checkBox.isChecked()){
                return true;
            }
        }
        return false;
    }

    /**
     * Example: with housingCheck newly checked, it stays checked and the other four are cleared;
     * clicking it again leaves it unchecked, so all five end up clear.
     */
    public void selectExclusive(CheckBox checkBox){
        if(checkBox.isChecked()){
            for(CheckBox check : checkBoxes){
                if(check == checkBox){
                    check.setChecked(true);
                } else {
                    check.setChecked(false);
                }
            }
        } else {
            for(CheckBox check : checkBoxes){
                check.setChecked(false);
            }
        }
    }

    @Override
    public void onAddClick() {
        // The folder is only created when storage is mounted, but the picker is opened either way.
        if (isStorageMounted()) {
            File file = new File(storageDir + "/stores/");
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    private boolean isStorageMounted() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDeleteClick(final String imgurl) {
        Log.d("wh", "imgurl==" + imgurl);
        // Removes the image by its path string, the same string that addImage stored.
        imageAdapter.removeImage(imgurl);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any successful result is
        // treated as a picked image and its URI is resolved to a file path.
        if (resultCode == RESULT_OK) {
            // Turns the content URI returned by the picker into a file path before it is added to
            // the grid.
            String filePath = BitmapUtils.getPathFromUri(this, data.getData());
            imageAdapter.addImage(filePath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void submitWithImages(String uid, String type, String result, String source, String desc, String mobile, String ts, List<String> list){
        // Each path becomes a multipart part; the form fields are handed to FeedbackSubmitCallback
        // along with the upload request.
        List<MultipartBody.Part> files = MultipartHelper.createParts(list);
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .uploadPics(files)).execute(new FeedbackSubmitCallback(this, type, result, uid, source, desc, mobile, ts), this, FEEDBACK_LIST_REQUEST);
    }

    public void submitFeedback(String type, String result, String uid, String source, String desc, String mobile, String ts, String pics){
        // Passes uid first to the request, although this method receives type and result first.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .submitFeedback(uid, type, result, source, desc, mobile, ts, pics)).execute(new FeedbackResultCallback(this), this, FEEDBACK_SUBMIT_REQUEST);
    }

    @Override
    public void onRequestFinished(int requestCode) {
        super.onRequestFinished(requestCode);
    }
}
