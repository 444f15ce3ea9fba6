/*
 * Form for an owner to offer a house for rent or for sale; the mode comes from the "Flag" intent
 * extra. The community and the expected price are picked in two child activities whose results
 * come back through onActivityResult. In rent mode the rent mode is picked from a popup. An SMS
 * code is requested with type "5" for rent or "6" for sale, and the same type is used when the
 * code is checked. Submitting copies the widgets into string fields, validates them for the
 * current mode, then sends checkVerify with VerifyCodeCallback. submitListing posts the fields
 * collected by the last validation through getHouseOwner to SubmitResultCallback.
 */
package com.valmevan.app.ui.owner;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DigitsInputFilter;
import com.valmevan.app.utils.PhoneUtils;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.SortPopupWindow;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 我要出租/我要卖房
 */
@ContentView(R.layout.activity_owner_selling)
public class OwnerSellingActivity extends BaseActivity implements View.OnClickListener {
    //选择小区的返回码
    public static final int RESULT_COMMUNITY = 102;
    /**
     * Result extras read in onActivityResult when the community picker returns RESULT_COMMUNITY.
     */
    public static final String EXTRA_COMMUNITY_NAME = "community_name";
    public static final String EXTRA_COMMUNITY_ID = "community_id";
    public static final String EXTRA_COMMUNITY_PRICE = "community_price";
    public static final String EXTRA_COMMUNITY_COUNT = "community_count";
    public static final String EXTRA_CITY_ID = "city_id";

    //填写期望售（租）价的返回码
    public static final int RESULT_PRICE = 103;
    /**
     * Result extra holding the price text when the price screen returns RESULT_PRICE.
     */
    public static final String EXTRA_PRICE_KEY = "price_key";

    /**
     * Values of the "Flag" extra. The current flag is also forwarded to ExpectedPriceActivity.
     */
    public static final int FLAG_RENT = 1;//我要出租
    public static final int FLAG_SALE = 2;//我要卖房
    //公共
    @ViewInject(R.id.header)
    private Toolbar toolbar;
    @ViewInject(R.id.activity_owner_selling)
    private RelativeLayout rootLayout;
    //选择小区
    @ViewInject(R.id.ll_owner_selling_name)
    private RelativeLayout communityLayout;
    @ViewInject(R.id.tv_owner_selling_name)
    private TextView communityText;

    //面积(卖房使用)
    @ViewInject(R.id.rv_owner_area)
    private RelativeLayout areaLayout;
    @ViewInject(R.id.edit_owner_area)
    private EditText areaEdit;
    @ViewInject(R.id.line_owner_area)
    private View areaDivider;

    //期望售（租）价
    @ViewInject(R.id.rv_owner_expected_price)
    private RelativeLayout expectedPriceLayout;
    @ViewInject(R.id.tv_owner_expected_price_values)
    private TextView expectedPriceValue;
    @ViewInject(R.id.tv_owner_expected_price)
    private TextView expectedPriceLabel;
    @ViewInject(R.id.tv_owner_expected_price_unit)
    private TextView priceUnitText;
    //出租方式(出租使用)
    @ViewInject(R.id.rv_owner_lease_type)
    private RelativeLayout leaseTypeLayout;
    @ViewInject(R.id.tv_owner_rental_mode)
    private TextView rentModeText;
    @ViewInject(R.id.line_owner_lease_type)
    private View leaseTypeDivider;
    //租期
    @ViewInject(R.id.rv_owner_lease_cycle)
    private RelativeLayout leaseCycleLayout;
    @ViewInject(R.id.line_owner_lease_cycle)
    private View leaseCycleDivider;

    //称呼
    @ViewInject(R.id.edit_owner_name)
    private EditText nameEdit;
    //手机号码
    @ViewInject(R.id.edit_owner_phone)
    EditText phoneEdit;
    //发送验证码
    @ViewInject(R.id.bnt_owner_phone)
    Button sendCodeButton;
    //验证码
    @ViewInject(R.id.edit_owner_verification_code)
    private EditText codeEdit;

    //房号
    @ViewInject(R.id.edit_owner_lease_NO_building)
    private EditText buildingEdit;
    @ViewInject(R.id.edit_owner_lease_NO_unit)
    private EditText unitEdit;
    @ViewInject(R.id.edit_owner_lease_NO_house)
    private EditText houseEdit;
    //提交
    @ViewInject(R.id.ll_owner_submit_house)
    private LinearLayout submitLayout;


    //出租方式popup
    private SortPopupWindow rentModePopup;

    /**
     * Built on first use in showConfirmDialog and reused after that.
     */
    CustomDialog confirmDialog;
    private UserInfo.Principal loginUser;
    private String verificationCode;
    //出租 or 卖房
    int flag = FLAG_RENT;

    private String emptyText = "";//默认文字
    /**
     * Used for both child activities. Their results are told apart by resultCode: RESULT_COMMUNITY
     * (102) or RESULT_PRICE (103).
     */
    private final int REQUEST_CODE_COMMUNITY = 101;

    /**
     * Filled from the community result. communityPrice and communityCount are only forwarded to
     * the price screen.
     */
    private String communityId = "";
    private String communityPrice = "";
    private String communityCount = "";

    /**
     * Overwritten by validation with "sale" or "rent" before any submission.
     */
    private String dealType = "rent";//默认出租
    private String buildingNo = "";
    private String unitNo = "";
    private String houseNo = "";
    private String area = "";
    /**
     * Id of the chosen popup item as text, "1" for 整租 or "2" for 合租. It stays empty until the user
     * picks one, which fails rent validation; sale submissions send it empty.
     */
    private String rentMode = "";
    /**
     * Set only from the price screen's result, so validation checks this field and not a widget.
     */
    private String expectedPrice = "";

    private String extraInfo1 = "";
    private String ownerName = "";
    private String phone = "";
    private String extraInfo2 = "";
    private String communityName = "";

    //验证码倒计时
    CountDownTimer countDownTimer = new SmsCountDownTimer(this, 60000L, 1000L);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Any value other than FLAG_RENT gets the sale UI, but submitForm acts only on 1 or 2, so
        // any other value makes submit do nothing.
        flag = intent.getIntExtra("Flag",FLAG_RENT);//默认出租
        if (flag == FLAG_RENT){
            setupToolbarWithActions(toolbar, "我要出租");
            showRentFields();
        }else {
            setupToolbarWithActions(toolbar, "我要卖房");
            // Sale area accepts decimal numbers only, passed through DigitsInputFilter and cut to
            // at most 9 characters.
            areaEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            areaEdit.setFilters(new InputFilter[]{new DigitsInputFilter(),new InputFilter.LengthFilter(9)});
            showSaleFields();
        }
        //读取当前用户信息
        loginUser = getCurrentUser().getPrincipal();
        // The phone box is filled in with the login name when one exists; the user can still edit
        // it.
        if (!AppUtils.isEmptyOrNull(loginUser.getLoginname())){
            phoneEdit.setText(loginUser.getLoginname());
        }
        //设置单击事件
        communityLayout.setOnClickListener(this);
        expectedPriceLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
    }

    //显示卖房控件
    private void showSaleFields(){
        // Only the area row is made visible; the rent-only rows keep whatever visibility the
        // layout gives them.
        areaDivider.setVisibility(View.VISIBLE);
        areaLayout.setVisibility(View.VISIBLE);
        expectedPriceLabel.setText("期望售价");
        priceUnitText.setText("万");
    }

    //显示出租控件
    private void showRentFields(){
        expectedPriceLabel.setText("期望租价");
        priceUnitText.setText("元/月");
        leaseTypeLayout.setVisibility(View.VISIBLE);
        leaseTypeDivider.setVisibility(View.VISIBLE);
        leaseCycleLayout.setVisibility(View.GONE);
        leaseCycleDivider.setVisibility(View.GONE);
        // The lease-type row is clickable only in rent mode, because onClick reaches
        // showRentModePopup only through this listener.
        leaseTypeLayout.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        // The same page name is passed to onPageStart here and to onPageEnd in onPause, so the two
        // calls pair up.
        if (flag == FLAG_RENT){
            collectUtils.onPageStart("我要出租页");
        }else{
            collectUtils.onPageStart("我要卖房页");
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (flag == FLAG_RENT){
            collectUtils.onPageEnd("我要出租页");
        }else{
            collectUtils.onPageEnd("我要卖房页");
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep ticking after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // One listener serves every clickable view; the view id picks the action.
        switch (v.getId()) {
            case R.id.ll_owner_submit_house://提交
                submitForm();
                break;
            case R.id.ll_owner_selling_name://小区
                openCommunitySearch();
                break;
            case R.id.rv_owner_expected_price://期望售(租)价
                openExpectedPrice();
                break;
            case R.id.rv_owner_lease_type://出租方式
                showRentModePopup();
                break;
            case R.id.bnt_owner_phone://发送短信
                requestSmsCode();
                break;
            default:
                break;
        }
    }

    private void openCommunitySearch(){
        Intent communityIntent = new Intent(context,SearchCommActivity.class);
        startActivityForResult(communityIntent, REQUEST_CODE_COMMUNITY);
    }

    private void openExpectedPrice(){
        // A community must be chosen first, because the price screen is given its id, price and
        // count. The check uses the communityName field, which only the community result sets.
        if (AppUtils.isEmptyOrNull(communityName)) {
            AppUtils.showToast("请先选择小区~");
        } else {
            Intent intent = new Intent(context, ExpectedPriceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("Flag",flag);//sell or lease
            bundle.putString("community_id",communityId);//community id
            bundle.putString("community_price",communityPrice);//community price
            bundle.putString("community_count",communityCount);//community count
            intent.putExtras(bundle);
            // Uses the community request code too; onActivityResult tells the result apart by
            // RESULT_PRICE.
            startActivityForResult(intent, REQUEST_CODE_COMMUNITY);
        }
    }

    private void showRentModePopup() {
        // The popup is built and shown on the first tap. Later taps close it if it is open and
        // show it if it is not.
        if(rentModePopup == null){
            rentModePopup = new SortPopupWindow(this);
            rentModePopup.resetListHeight();
            ArrayList<SearchFilter> rentModes = new ArrayList<>();
            rentModes.add(new SearchFilter("整租", 1));
            rentModes.add(new SearchFilter("合租", 2));
            rentModePopup.setItems(rentModes);
            rentModePopup.toggle(rootLayout);
            rentModePopup.setListener(new RentModeListener());
        }else{
            if(rentModePopup.isShowing()){
                rentModePopup.dismiss();
            }else{
                rentModePopup.toggle(rootLayout);
            }
        }
    }

    class RentModeListener implements SortPopupWindow.SortItemSelectedListener{

        @Override
        public void onItemSelected(int position, SearchFilter item) {
            rentModeText.setText(item.getName());
            // Stores the item id as text, for example "2" after 合租 is picked.
            rentMode = "" + item.getId();
        }
    }

    private void requestSmsCode() {
        // This local phone hides the field of the same name, so sending a code does not change
        // what a later submission sends.
        String phone = phoneEdit.getText().toString().trim();
        // Code type: "5" for rent and "6" for sale, matching the types submitForm passes to
        // submitVerification.
        String codeType = flag == FLAG_RENT ? "5" : "6";
        if (AppUtils.isEmptyOrNull(phone)) {
            AppUtils.showToast("请输入手机号");
        } else if (!PhoneUtils.isValidPhone(phone)) {
            AppUtils.showToast("手机号格式有误，请重新输入");
        } else {
            //请求验证短信
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().sendSms(Constants.API_VERSION,phone,codeType))
                    .execute(new SmsCodeCallback(this),context);
        }
    }

    private void submitForm(){
        // Records the click for analytics, validates the form for the current mode and, if it
        // passes, starts the code check.
        if (flag == FLAG_SALE){
            collectUtils.collectClick("发布房源按钮", "我要卖房页");
            if(validateSaleForm()){
                submitVerification("6");
            }
        }else if( flag == FLAG_RENT ){
            collectUtils.collectClick("发布房源按钮", "我要出租页");
            if (validateRentForm()){
                submitVerification("5");
            }
        }
    }

    /**卖房表单验证
     * 小区、面积、期望售价、称呼、手机号、短信验证码（必填）
     * */
    private boolean validateSaleForm(){
        // All widgets are copied into fields before any check, so even a failed validation updates
        // them. Checks run in order: community, area, price, name, phone present, phone format,
        // code. The first failure shows a toast. Building, unit and house numbers are optional.
        boolean ok = false;
        communityName = communityText.getText().toString().trim();

        area = areaEdit.getText().toString().trim();

        ownerName = nameEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        verificationCode = codeEdit.getText().toString().trim();

        dealType = "sale";
        buildingNo = buildingEdit.getText().toString().trim();
        unitNo = unitEdit.getText().toString().trim();
        houseNo = houseEdit.getText().toString().trim();
        if (AppUtils.isEmptyOrNull(communityName)){
            AppUtils.showToast("请填写小区名称");
        }else if (AppUtils.isEmptyOrNull(area)){
            AppUtils.showToast("请输入面积");
        }else if(AppUtils.isEmptyOrNull(expectedPrice)){
            AppUtils.showToast("请输入期望售价");
        }else if (AppUtils.isEmptyOrNull(ownerName)){
            AppUtils.showToast("请输入称呼");
        }else if (AppUtils.isEmptyOrNull(phone)){
            AppUtils.showToast("请输入联系电话");
        }else if (!PhoneUtils.isValidPhone(phone)) {
            AppUtils.showToast("手机号格式有误，请重新输入");
        }else if (AppUtils.isEmptyOrNull(verificationCode)){
            AppUtils.showToast("请输入验证码");
        }else{
            ok = true;
        }
        return ok;
    }

    /**
     * 出租表单验证
     * 小区、期望租价、出租方式、称呼、手机号、短信验证码
     *  */
    private boolean validateRentForm(){
        // Same pattern as validateSaleForm, but area is not read, so in rent mode area stays
        // empty. Rent mode must be chosen, and it is checked right after the price.
        boolean ok = false;//默认:验证未通过
        //获取表单参数
        communityName = communityText.getText().toString().trim();//小区
        ownerName = nameEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        verificationCode = codeEdit.getText().toString().trim();

        dealType = "rent";
        buildingNo = buildingEdit.getText().toString().trim();
        unitNo = unitEdit.getText().toString().trim();
        houseNo = houseEdit.getText().toString().trim();

        if (AppUtils.isEmptyOrNull(communityName)){
            AppUtils.showToast("请填写小区名称");
        }else if(AppUtils.isEmptyOrNull(expectedPrice)){
            AppUtils.showToast("请输入期望租价");
        }else if (AppUtils.isEmptyOrNull(rentMode)){
            AppUtils.showToast("请选择出租方式");
        }else if (AppUtils.isEmptyOrNull(ownerName)){
            AppUtils.showToast("请输入称呼");
        }else if (AppUtils.isEmptyOrNull(phone)){
            AppUtils.showToast("请输入联系电话");
        }else if (!PhoneUtils.isValidPhone(phone)) {
            AppUtils.showToast("手机号格式有误，请重新输入");
        }else if (AppUtils.isEmptyOrNull(verificationCode)){
            AppUtils.showToast("请输入验证码");
        }else{
            ok = true;
        }
        return ok;
    }

    //显示确认对话框
    void showConfirmDialog(String phone){
        // The dialog is built on the first call only. Later calls give it a listener for the
        // given phone and show it again.
        if(confirmDialog == null){
            // The callback is replaced before each show, so the dialog always acts on the phone
            // from the latest call.
            confirmDialog = new CustomDialog(this,R.layout.layout_dialog_white);
            confirmDialog.setCancelable(true);
            confirmDialog.setCallback(new EntrustConfirmDialogListener(this,phone));
            confirmDialog.show();
        }else{
            confirmDialog.setCallback(new EntrustConfirmDialogListener(this,phone));
            confirmDialog.show();
        }
    }

    //请求验证码验证
    private void submitVerification(String type){
        // Sends the phone and code fields set by the last successful validation, so validation
        // must run before this call.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .checkVerify(Constants.API_VERSION,phone,verificationCode,type))
                .execute(new VerifyCodeCallback(this),context);
    }

    final void submitListing(){
        // Sends every collected form field with getHouseOwner in this fixed argument order.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getHouseOwner(dealType,buildingNo,unitNo,houseNo,area,rentMode,expectedPrice,extraInfo1,ownerName,phone,extraInfo2,communityName,communityId,Constants.SUCCESS_CODE))
                .execute(new SubmitResultCallback(this),this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child activities use one request code. A cancelled result (RESULT_CANCELED) falls
        // through to default, so data is read only for 102 or 103.
        switch (requestCode) {
            case REQUEST_CODE_COMMUNITY:
                switch (resultCode) {
                    case RESULT_COMMUNITY://选择小区
                        communityName = data.getStringExtra(EXTRA_COMMUNITY_NAME);
                        communityText.setText(data.getStringExtra(EXTRA_COMMUNITY_NAME));
                        communityId = data.getStringExtra(EXTRA_COMMUNITY_ID);
                        communityCount = data.getStringExtra(EXTRA_COMMUNITY_COUNT);
                        communityPrice = data.getStringExtra(EXTRA_COMMUNITY_PRICE);
                        LogUtil.e("commId:" + communityId + " , " + communityCount + " , " + communityPrice);
                        break;
                    case RESULT_PRICE:// 期望售价
                        expectedPrice = data.getStringExtra(EXTRA_PRICE_KEY);
                        // The unit label is replaced by the price plus its unit. For example,
                        // "300" in sale mode shows "300万", and "5000" in rent mode shows
                        // "5000元/月".
                        priceUnitText.setText(data.getStringExtra(EXTRA_PRICE_KEY) + (flag == FLAG_RENT?"元/月":"万"));
                        break;
                    default:
                        break;
                }
        }
    }

}
