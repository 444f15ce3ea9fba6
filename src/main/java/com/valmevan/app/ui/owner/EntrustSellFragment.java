/*
 * Collects an owner's entrust details for a sale or rental page and uploads them as one multipart
 * request. Three photo slots share one index: two ID card images and a property certificate. A tap
 * stores the slot in currentPhotoIndex, the photo popup's buttons start the camera (101) or the
 * gallery (102), and onActivityResult shows the result in that slot's ImageView. validateAndSubmit
 * reads and checks the text fields, then submitEntrust sends the slot files and the text parts.
 * After a successful upload, a dialog opens the sale or rental screen chosen by pageIndex.
 */
package com.valmevan.app.ui.owner;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.net.ApiListener;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.PhoneUtils;
import com.valmevan.app.utils.image.BitmapUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.PicSelectPopup;
import com.valmevan.app.view.datepicker.DatePickerDialog;
import com.valmevan.app.view.wheel.WheelView;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import org.xutils.common.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 出售，出租委托.
 */
public class EntrustSellFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private ScrollView scrollView;
    private Button submitButton;

    private LinearLayout idCardALayout;
    private ImageView idCardAImage;

    private LinearLayout idCardBLayout;
    private ImageView idCardBImage;


    private LinearLayout propertyLayout;
    private ImageView propertyImage;


    private LinearLayout dateLayout;
    private EditText houseIdEdit;
    private EditText phoneEdit;
    private EditText agentIdEdit;
    private EditText idCardEdit;
    private EditText propertyNumEdit;
    TextView dateHint;
    private PicSelectPopup photoPopup;
    /**
     * Indexed like photoViews and photoLayouts: 0 and 1 are the ID card slots and 2 is the
     * property certificate. An entry becomes true once an image is set into that slot and false
     * again after clearPhoto.
     */
    boolean[] photoSelected;
    private ImageView[] photoViews;
    private LinearLayout[] photoLayouts;
    /**
     * Set in onClick before the popup opens. It is read later by onActivityResult, showPhoto,
     * PhotoTarget and the delete button, so it must still name the same slot when the image
     * arrives.
     */
    int currentPhotoIndex = 0;
    /**
     * True when the arguments carry toEntrust. House ID, phone and agent ID then come from the
     * arguments or setEntrustInfo, and their input rows are hidden.
     */
    private boolean fromEntrust = false;


    /**
     * 房源ID.
     */
    private String houseId;
    /**
     * 业主手机号.
     */
    private String phoneNum;
    /**
     * 经纪人工号.
     */
    private String agentId;

    /**
     * 身份证号.
     */
    private String idCardNum;
    /**
     * 不动产证号.
     */
    private String propertyNum;

    /**
     * 签约日期.
     */
    String signDate;

    /*0 卖房 1 出租*/
    int pageIndex = 0;
    /**
     * Local file paths for the three slots, in slot order. submitEntrust uploads a file only for a
     * path that is neither null nor empty.
     */
    String idCardPath1;
    String idCardPath2;
    String propertyPath;

    /**
     * This is checked at the start of submitEntrust; EntrustSubmitCallback sets it while the request runs.
     */
    boolean submitting = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_entrust_sell,container,false);
        bindViews(rootView);
        // EntrustActivity creates its fragments without arguments, so on that screen args is null
        // and all three values are typed by the user.
        Bundle args = getArguments();

        if(args != null){
            this.fromEntrust = args.getBoolean("toEntrust",false);
            this.houseId = args.getString("houseID");
            this.phoneNum = args.getString("phoneNum");
            this.agentId = args.getString("agentID");
            // rootView is already inflated here, so hideEntrustFields can find the rows.
            if(fromEntrust){
                //应该隐藏某些信息
                hideEntrustFields();
            }
            LogUtil.e("houseId:"+houseId+"; phoneNum:"+phoneNum+";agentId:"+agentId);
        }
        return rootView;
    }

    /**
     * Stores 0 for the sale page or 1 for the rental page. It is read only when the success
     * dialog's confirm button is tapped.
     */
    public void setPageIndex(int index){
        this.pageIndex = index;
    }

    private void hideEntrustFields(){
        // rootView is null until onCreateView inflates it, so a call before that hides nothing.
        if(rootView != null){
            LinearLayout houseLayout = (LinearLayout)rootView.findViewById(R.id.ll_entrust_house_id);
            LinearLayout phoneLayout= (LinearLayout)rootView.findViewById(R.id.ll_owner_phone_num);
            LinearLayout agentLayout = (LinearLayout)rootView.findViewById(R.id.ll_entrust_agent_id);
            View line_1 = rootView.findViewById(R.id.line_1);
            View line_2 = rootView.findViewById(R.id.line_2);
            View line_3 = rootView.findViewById(R.id.line_3);
            houseLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            agentLayout.setVisibility(View.GONE);
            line_1.setVisibility(View.GONE);
            line_2.setVisibility(View.GONE);
            line_3.setVisibility(View.GONE);
        }

    }

    /**
     * These values are used only when fromEntrust is true; otherwise validateAndSubmit overwrites
     * them from the edit boxes. If the fragment has arguments, onCreateView also replaces them
     * when the view is created.
     */
    public void setEntrustInfo(String houseId, String phone, String agentId){
        this.houseId = houseId;
        this.phoneNum = phone;
        this.agentId = agentId;
    }

    /**
     * Finds every view in the inflated layout and routes all clicks to onClick. The three arrays
     * are filled in the same slot order, which the click handler, clearPhoto and the path fields
     * depend on.
     */
    private void bindViews(View root){
        this.scrollView = (ScrollView)root.findViewById(R.id.scroll_main);
        this.submitButton = (Button)root.findViewById(R.id.btn_entrust_submit);

        this.idCardALayout = (LinearLayout)root.findViewById(R.id.ll_owner_entrust_ID_A);
        this.idCardAImage = (ImageView) root.findViewById(R.id.img_owner_show_1);

        this.idCardBLayout = (LinearLayout)root.findViewById(R.id.ll_owner_ID_B);
        this.idCardBImage = (ImageView) root.findViewById(R.id.img_owner_show_2);

        this.propertyLayout = (LinearLayout)root.findViewById(R.id.ll_owner_property_certificate);
        this.propertyImage = (ImageView)root.findViewById(R.id.img_owner_show_3);

        this.dateLayout = (LinearLayout)root.findViewById(R.id.ll_entrust_date);

        this.houseIdEdit = (EditText)root.findViewById(R.id.edit_owner_house_id);
        this.phoneEdit = (EditText)root.findViewById(R.id.edit_owner_phone_number);
        this.agentIdEdit = (EditText)root.findViewById(R.id.edit_owner_agent_work_id);
        this.idCardEdit = (EditText)root.findViewById(R.id.edit_owner_ID_number);
        this.propertyNumEdit = (EditText)root.findViewById(R.id.edit_owner_property_certificate_number);

        this.dateHint = (TextView)root.findViewById(R.id.tv_date_hint);

        this.submitButton.setOnClickListener(this);
        this.idCardALayout.setOnClickListener(this);
        this.idCardBLayout.setOnClickListener(this);
        this.propertyLayout.setOnClickListener(this);

        this.dateLayout.setOnClickListener(this);

        // Once a photo is shown, its layout is GONE and the image sits in its place, so the image
        // forwards its tap to the layout.
        this.idCardAImage.setOnClickListener(this);
        this.idCardBImage.setOnClickListener(this);
        this.propertyImage.setOnClickListener(this);

        this.photoSelected = new boolean[3];
        this.photoViews = new ImageView[3];
        this.photoLayouts = new LinearLayout[3];

        this.photoViews[0] = this.idCardAImage;
        this.photoViews[1] = this.idCardBImage;
        this.photoViews[2] = this.propertyImage;
        this.photoLayouts[0] = this.idCardALayout;
        this.photoLayouts[1] = this.idCardBLayout;
        this.photoLayouts[2] = this.propertyLayout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_entrust_submit:
                //提交
                validateAndSubmit();
                break;
            case R.id.ll_entrust_date:
                onDateClick();
                break;
            case R.id.ll_owner_entrust_ID_A:
                currentPhotoIndex = 0;
                showPhotoMenu(0);
                break;
            case R.id.img_owner_show_1:
                // performClick runs the layout's listener even while the layout is GONE, so a tap
                // on the image reuses the slot 0 branch.
                idCardALayout.performClick();
                break;
            case R.id.ll_owner_ID_B:
                currentPhotoIndex = 1;
                showPhotoMenu(1);
                break;
            case R.id.img_owner_show_2:
                idCardBLayout.performClick();
                break;
            case R.id.ll_owner_property_certificate:
                currentPhotoIndex = 2;
                showPhotoMenu(2);
                break;
            case R.id.img_owner_show_3:
                propertyLayout.performClick();
                break;
            // The popup is built with this fragment, and its button ids are handled here.
            case R.id.btn_delete:
                photoPopup.dismiss();
                // Clears the slot the popup was opened for, not the slot of the tapped view.
                clearPhoto(this.currentPhotoIndex);
                break;
            case R.id.btn_take_photo:
                photoPopup.dismiss();
                // Request codes 101 (camera) and 102 (gallery) must match the branches in
                // onActivityResult.
                takePhoto(101);
                break;
            case R.id.btn_pick_photo:
                photoPopup.dismiss();
                pickImage(102);
                break;
            case R.id.btn_check:
                photoPopup.dismiss();
                AppUtils.showToast("查看照片");
                break;
            default:break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception here, including a null cursor or a missing column from the gallery query,
        // is only printed, and the slot stays unchanged.
        try {
            // Cancelled or failed results do nothing.
            if(resultCode == Activity.RESULT_OK){
                if(requestCode == 101){
                    // The camera result carries no path, so the photo is read from imagePath
                    // rather than from the Intent.
                    showPhoto(photoViews[currentPhotoIndex],imagePath);
                }else if (requestCode == 102){
                    if(data == null){
                        return;
                    }
                    // The gallery returns a content Uri. Its DATA column is queried to get a file
                    // path that the image loader and the upload can both use.
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    //通过Uri和选择列表，地址.
                    Cursor cursor = getActivity().getContentResolver().query(selectedImage,filePathColumn,null,null,null);
                    String filePath;
                    try {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // With an empty cursor, moveToFirst returns false and getString throws;
                        // the outer catch handles that, and the finally block still closes the
                        // cursor.
                        cursor.moveToFirst();
                        filePath = cursor.getString(columnIndex);
                    } finally {
                        if(cursor != null){
                            cursor.close();
                        }
                    }
                    showPhoto(photoViews[currentPhotoIndex],filePath);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Hides the slot's placeholder layout, shows the image view and loads the path asynchronously.
     * The layout is chosen by currentPhotoIndex, not by imgView, so both must refer to the same
     * slot.
     */
    private void showPhoto(ImageView imgView,String path){
        imgView.setVisibility(View.VISIBLE);
        this.photoLayouts[currentPhotoIndex].setVisibility(View.GONE);
        ImagePreset.INSTANCE.displayImage(imgView, path, new EntrustPhotoTarget(this, imgView, path));
    }

    /**
     * An ImageAware target that draws into the wrapped ImageView. On delivery it marks the current
     * slot as selected and copies its path into the matching path field. It reads
     * currentPhotoIndex when the image arrives, not when the load starts.
     */
    class PhotoTarget implements ImageAware{
        ImageView imgView;
        String path;

        public PhotoTarget(ImageView imageView, String path){
            this.imgView = imageView;
            this.path = path;
        }

        @Override
        public int getWidth() {
            return 0;
        }

        @Override
        public int getHeight() {
            return 0;
        }

        @Override
        public ViewScaleType getScaleType() {
            return ViewScaleType.CROP;
        }

        @Override
        public View getWrappedView() {
            return imgView;
        }

        @Override
        public boolean isCollected() {
            return false;
        }

        @Override
        public int getId() {
            return 0;
        }

        @Override
        public boolean setImageDrawable(Drawable drawable) {
            imgView.setImageDrawable(drawable);
            // The path is recorded only after an image is delivered, so a failed load leaves the
            // slot unselected and left out of the upload.
            photoSelected[currentPhotoIndex] = true;
            if(currentPhotoIndex == 0){
                idCardPath1 = path;
            }else if(currentPhotoIndex == 1){
                idCardPath2 = path;
            }else if(currentPhotoIndex == 2){
                propertyPath = path;
            }
            return true;
        }

        @Override
        public boolean setImageBitmap(Bitmap bitmap) {
            imgView.setImageBitmap(bitmap);
            photoSelected[currentPhotoIndex] = true;
            if(currentPhotoIndex == 0){
                idCardPath1 = path;
            }else if(currentPhotoIndex == 1){
                idCardPath2 = path;

            }else if(currentPhotoIndex == 2){
                propertyPath = path;
            }
            return true;
        }

    }

    /**
     * Restores the slot's placeholder and sets its path to an empty string, which submitEntrust
     * skips just like null. An index outside 0 to 2 throws on photoSelected before any branch
     * runs.
     */
    private void clearPhoto(int index){
        this.photoSelected[index] = false;
        if(index == 0){
            idCardALayout.setVisibility(View.VISIBLE);
            idCardAImage.setVisibility(View.GONE);
            idCardPath1 = "";
        }else if(index == 1){
            idCardBLayout.setVisibility(View.VISIBLE);
            idCardBImage.setVisibility(View.GONE);
            idCardPath2 = "";

        }else if(index == 2){
            propertyLayout.setVisibility(View.VISIBLE);
            propertyImage.setVisibility(View.GONE);
            propertyPath = "";
        }
    }

    /**
     * 显示拍照
     */
    private void showPhotoMenu(int index){
        // A new popup is made for each tap. setManageVisible receives whether this slot already
        // holds a photo.
        photoPopup = new PicSelectPopup(getActivity(),this);
        photoPopup.setManageVisible(photoSelected[index]);
        photoPopup.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    /**
     * 点击日期
     */
    private void onDateClick(){
        showDatePicker();
    }

    /**
     * 点击提交.
     */
    private void validateAndSubmit(){
        // The click is counted before validation, so taps that fail a check are counted too.
        collectUtils.onEntrustSubmitClick();
        // With fromEntrust, the rows are hidden and the argument values are kept as they are.
        if(!this.fromEntrust){
            houseId = houseIdEdit.getText().toString().trim();
            phoneNum = phoneEdit.getText().toString().trim();
            agentId = agentIdEdit.getText().toString().trim();
        }
        idCardNum = idCardEdit.getText().toString().trim();
        propertyNum = propertyNumEdit.getText().toString().trim();

        // Checks run in order and only the first failure shows a toast. For example, a typed house
        // ID 12 with an empty phone gives the owner phone prompt and sends nothing. ID card
        // number, property number, date and photos are not required.
        if(AppUtils.isEmptyOrNull(houseId)){
            AppUtils.showToast("请输入房源ID");
        }else if(AppUtils.isEmptyOrNull(phoneNum)){
            AppUtils.showToast("请输入业主手机号");
        }else if(!PhoneUtils.isValidPhone(phoneNum)){
            AppUtils.showToast("您输入的业主手机号格式有误");
        }else if(!this.fromEntrust && AppUtils.isEmptyOrNull(agentId)){
            // From the selling form the agent input is hidden and no agent is passed on.
            AppUtils.showToast("请输入经纪人工号");
        }else{
            //上传
            submitEntrust();
        }
    }

    /**
     * 提交委托
     */
    private void submitEntrust(){
        // A tap while submitting is true returns without sending. SubmitCallback resets the flag
        // to false on both success and failure.
        if(submitting){
            //已经在提交了。
            return;
        }
        // Maps each part name to its body; each file and each field appears at most once.
        Map<String,RequestBody> map = new HashMap<>();
        //Image 参数
        if(!AppUtils.isEmptyOrNull(idCardPath1)){
            // Compression runs synchronously on the click thread before the request is built.
            File file = BitmapUtils.compressImageSized(idCardPath1,getActivity(),200);
            RequestBody reqFile = RequestBody.create(
                    MediaType.parse("image/png"), file);
            // The key closes the quoted field name idcardpath1 and adds a filename attribute
            // holding the local path. A form-data header that wraps the key in quotes therefore
            // declares this part as a file. Every image part is labelled image/png.
            map.put("idcardpath1\";filename=\"" + idCardPath1, reqFile);
        }
        if(!AppUtils.isEmptyOrNull(idCardPath2)){
            File file = BitmapUtils.compressImageSized(idCardPath2,getActivity(),200);
            RequestBody reqFile = RequestBody.create(
                    MediaType.parse("image/png"), file);
            map.put("idcardpath2\";filename=\"" + idCardPath2, reqFile);
        }
        if(!AppUtils.isEmptyOrNull(propertyPath)){
            File file = BitmapUtils.compressImageSized(propertyPath,getActivity(),200);
            RequestBody reqFile = RequestBody.create(
                    MediaType.parse("image/png"), file);
            map.put("propertypath\";filename=\"" + propertyPath, reqFile);
        }
        //其他参数.
        map.put("housesid",createTextBody(houseId));
        map.put("propertynum",createTextBody(propertyNum));
        map.put("sgindate",createTextBody(signDate));
        // isWt, opertype and companysid are fixed values that do not depend on user input.
        map.put("isWt",createTextBody("1"));
        map.put("idcard",createTextBody(idCardNum));//用户的身份证号
        map.put("ownertel",createTextBody(phoneNum));
        map.put("userid",createTextBody(agentId));//经纪人工号
        map.put("opertype",createTextBody("2"));
        map.put("companysid",createTextBody(Constants.SUCCESS_CODE));
        // The built request runs through ApiClient, with EntrustSubmitCallback receiving the
        // result.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().uploadWjDetail(map))
                .execute(new EntrustSubmitCallback(this),getActivity());
    }

    /**
     * Resets submitting on both outcomes so the user can try again. Success opens the confirmation
     * dialog, and failure shows the server message in a toast.
     */
    class SubmitCallback implements ApiListener{

        @Override
        public void onSuccess(String response) {
            LogUtil.e("提交成功:"+response);
            submitting = false;
            showWhiteYellowDialog();
        }

        @Override
        public void onFailure(String message) {
            LogUtil.e("提交失败："+message);
            AppUtils.showToast("提交失败："+message);
            submitting = false;
        }
    }

    /**
     * 显示白黄样式的对话框.
     */
    final void showWhiteYellowDialog(){
        CustomDialog dialog = new CustomDialog(getActivity(), R.layout.layout_dialog_white_yellow);
        // Cancelable, so the user can close it without the navigation that its confirm button
        // performs.
        dialog.setCancelable(true);
        dialog.setCallback(new com.valmevan.app.ui.owner.DialogShowListener(this, dialog));
        dialog.show();
    }

    /**
     * 创建RequestBody
     */
    private RequestBody createTextBody(String param) {
        // TextUtils.isEmpty is true for both null and an empty string, so a null field becomes an
        // empty text part instead of reaching RequestBody.create as null.
        if(TextUtils.isEmpty(param)){
            param = "";
        }
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }
    /**
     * 选择日期监听.
     */
    class DatePickerListener {

        public void onPickCancelled() {

        }

        public void onCheckValueChanged(int[] checkDates, int[] end) {

        }

        /**
         * days holds year, month and day. Each is zero-padded, the year to 4 digits and the month
         * and day to 2, then joined with a hyphen: year y, month 3, day 5 gives y-03-05. The text
         * is shown in dateHint and also kept as signDate for the upload.
         */
        public void onPicked(int[] days) {
            String dateText = "";
            // Both branches give the same pattern; the N and later branch passes the default
            // locale explicitly.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                dateText = String.format(Locale.getDefault(),"%04d",days[0]);
            }else{
                dateText = String.format("%04d",days[0]);
            }
            dateText += "-";
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                dateText += String.format(Locale.getDefault(),"%02d",days[1]);
            }else{
                dateText += String.format("%02d",days[1]);
            }
            dateText += "-";
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                dateText += String.format(Locale.getDefault(),"%02d",days[2]);
            }else{
                dateText += String.format("%02d",days[2]);
            }

            dateHint.setText(dateText);
            signDate = dateText;
        }
    }

    public void showDatePicker(){
        // The bounds and the initial selection are fixed values, not taken from today. Months are
        // passed 1-based, as month 12 in the end bound shows. Picks go to the package-level
        // DatePickerListener and DateWheelListener, which are built with this fragment.
        DatePickerDialog dialog = new DatePickerDialog(getActivity());
        dialog.setVisibleItems(10);
        dialog.setStartDate(1900,1,1);
        dialog.setEndDate(2100,12,31);
        dialog.setSelectedDate(2017,10,10);
        dialog.setDatePickerListener(new com.valmevan.app.ui.owner.DatePickerListener(this));
        dialog.setWheelListener(new com.valmevan.app.ui.owner.DateWheelListener(this, dialog));
        dialog.show();
    }

    /**
     * Keeps a reference to the dialog, but both callbacks are empty.
     */
    class DateWheelListener{

        DatePickerDialog dialog;
        public DateWheelListener(DatePickerDialog dialog){
            this.dialog = dialog;
        }

        public void onInit(WheelView wv, int theme) {

        }

        public void onDateChanged(int[] newDate, int changedIndex) {

        }
    }
    /**
     * Sets up the success dialog's OK text. A tap dismisses the dialog, opens SellingDSActivity
     * for pageIndex 0 or LeaseDSActivity otherwise, then finishes the host activity, so back does
     * not return to the filled-in form.
     */
    class DialogShowListener{

        CustomDialog customDialog;
        public DialogShowListener(CustomDialog dialog){
            this.customDialog = dialog;
        }
        public void onCreated(View rootView) {
            TextView confirmText = (TextView)rootView.findViewById(R.id.dialog_ok);
            confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    if(pageIndex ==0){
                        startPage(SellingDSActivity.class);
                    }else{
                        //出租
                        startPage(LeaseDSActivity.class);
                    }
                    getActivity().finish();
                }
            });
        }
    }

}
