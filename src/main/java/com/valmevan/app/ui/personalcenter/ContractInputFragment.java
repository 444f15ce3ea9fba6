/*
 * Collects the details for a contract query, validates them, and sends the query. When the
 * activity is ready, applyCityLayout adapts the form. If Constants.DEFAULT_CITY_NAME contains
 * "杭州", the certificate type is fixed and the second field takes a contract number. Otherwise the
 * scroll view only gets a top margin. onQueryClick checks the inputs in a fixed order and shows
 * the first failure in tvErrorInfo. Only when every check passes does it call queryContract, which
 * hands the response to ContractQueryCallback. The certificate type travels as the tag on
 * tvIdDescribe: applyCityLayout sets it directly, while the card-type dialog is opened from here
 * and given this fragment.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.VerificationCodeView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 合同查询输入界面
 */
@ContentView(value = R.layout.fragment_contract_input)
public class ContractInputFragment extends BaseFragment {

    /*提示使用合同查询*/
    @ViewInject(value = R.id.tv_name_contract_right)
    TextView tvNameContractRight;
    /*证件类型描叙*/
    @ViewInject(value = R.id.mTvIDDescribe)
    TextView tvIdDescribe;
    /*选择证件类型的箭头*/
    @ViewInject(value = R.id.tv_id_describe_arrow_right)
    TextView tvIdDescribeArrow;
    /*选择证件类型布局*/
    @ViewInject(value = R.id.mLayoutChooseID)
    LinearLayout layoutChooseId;
    /*证件号码*/
    @ViewInject(value = R.id.mEdtIDNum)
    EditText edtIdNum;
    /*用户名*/
    @ViewInject(value = R.id.mEdtCustomerName)
    EditText edtCustomerName;
    /*验证码*/
    @ViewInject(value = R.id.mEdtValidateCode)
    EditText edtValidateCode;
    /*提示错误信息*/
    @ViewInject(value = R.id.mTvErroInfo)
    TextView tvErrorInfo;
    /*查询按钮*/
    @ViewInject(value = R.id.mBtnQuery)
    Button btnQuery;
    /*自定义的验证码*/
    @ViewInject(value = R.id.mVerificationCodeView)
    VerificationCodeView verificationCodeView;

    /*加载进度条*/
    @ViewInject(value = R.id.loading_view)
    LoadingView loadingView;

    /**
     * Title of the second input row; the Hangzhou layout relabels it "合同号" because that row then
     * holds a contract number instead of a customer name.
     */
    @ViewInject(value = R.id.tv_name_contractinput)
    TextView tvContractInputTitle;
    /**
     * applyCityLayout casts its layout params to FrameLayout.LayoutParams, so this view's parent
     * in the layout must be a FrameLayout.
     */
    @ViewInject(value = R.id.scroll_view)
    ScrollView scrollView;
    /*选择证件类型弹窗*/
    CustomDialog idCardDialog;
    private String cachedValue;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than earlier because the colour lookup and the dp conversion both need
        // getActivity().
        applyCityLayout();
    }

    /* 如果是杭州 默认选择证件为身份证，并不可更改 合同号输入提示也和其它城市不一样
     */
    private void applyCityLayout() {
        // The same city test is repeated in onQueryClick and queryContract, so all three must
        // agree for the form, the error text and the request to match.
        if (Constants.DEFAULT_CITY_NAME.contains("杭州")) {
            layoutChooseId.setEnabled(false);
            tvIdDescribe.setText("身份证");
            // onQueryClick reads this tag as the card type, so presetting "1" lets the type check
            // pass without the dialog; disabling layoutChooseId stops the user changing it.
            tvIdDescribe.setTag("1");
            tvIdDescribe.setTextColor(ResourceUtils.getColor(getActivity(), R.color.normal_black));
            tvIdDescribeArrow.setVisibility(View.INVISIBLE);
            tvContractInputTitle.setText("合同号");
            tvNameContractRight.setVisibility(View.INVISIBLE);
            edtIdNum.setHint("请输入身份证后六位");
            edtIdNum.setMaxEms(6);
            edtIdNum.setMaxLines(1);
            edtIdNum.setEllipsize(TextUtils.TruncateAt.END);
            edtCustomerName.setHint("请输入合同号");
            // In this branch edtCustomerName is reused for the contract number, so it gets a
            // numeric keyboard and a matching hint.
            edtCustomerName.setInputType(InputType.TYPE_CLASS_NUMBER);
            edtCustomerName.setMaxEms(20);
            edtCustomerName.setMaxLines(1);
            edtCustomerName.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
            // Converts 10dp to pixels with AppUtils.dipToPx before storing it, since topMargin is
            // in pixels.
            params.topMargin = AppUtils.dipToPx(getActivity(), 10.0F);
            scrollView.setLayoutParams(params);
        }
    }

    /**
     * xUtils binds clicks on the code image, the query button and the type row to this one
     * handler.
     */
    @Event(value = {R.id.mVerificationCodeView, R.id.mBtnQuery, R.id.mLayoutChooseID})
    private void onQueryClick(View view) {
        switch (view.getId()) {
            case R.id.mVerificationCodeView://更新验证码
                verificationCodeView.refreshCode();
                break;
            case R.id.mBtnQuery://查询
                /*获取证件类型*/
                Object objType = tvIdDescribe.getTag();
                // Checks run in order: type tag, certificate number, name or contract number,
                // typed code, code match; the first failure writes its message and returns, so
                // later messages only appear once earlier fields are filled.
                if (objType == null) {
                    tvErrorInfo.setText("请选择证件类型");
                    return;
                }
                /*获取证件号码*/
                String stridnum = edtIdNum.getText().toString();
                if (TextUtils.isEmpty(stridnum)) {
                    tvErrorInfo.setText("请输入证件号码");
                    return;
                }
                /*获取客户名称*/
                String strcustomername = edtCustomerName.getText().toString();
                if (TextUtils.isEmpty(strcustomername)) {
                    // The message depends on the city because the same field means contract number
                    // in Hangzhou and customer name elsewhere.
                    if (Constants.DEFAULT_CITY_NAME.contains("杭州")) {
                        tvErrorInfo.setText("请输入合同号");
                        return;
                    } else {
                        tvErrorInfo.setText("请输入客户姓名");
                    }
                    return;
                }
                /*验证码*/
                String username = edtValidateCode.getText().toString();
                if (TextUtils.isEmpty(username)) {
                    tvErrorInfo.setText("请输入验证码");
                    return;
                }
                String strRealPassword = verificationCodeView.getCodeValue();
                // The typed text is lower-cased before the equality check, so typing "AB3d" is
                // compared as "ab3d" against getCodeValue().
                if (!strRealPassword.equals(username.toLowerCase())) {
                    tvErrorInfo.setText("验证码输入错误");
                    return;
                }

                // Event 118 is recorded only after every check passes, just before the request.
                collectUtils.recordEvent(118);

                // The tag is turned into a String with String.valueOf. The fourth argument is
                // Constants.SUCCESS_CODE parsed with Integer.parseInt, which throws
                // NumberFormatException if that constant is not numeric.
                queryContract(stridnum, strcustomername, String.valueOf(objType), Integer.parseInt(Constants.SUCCESS_CODE));

                break;
            case R.id.mLayoutChooseID://选择证件类型
                showIdTypeDialog();
                break;

        }
    }


    /**
     * The last argument of getContractList is 1 for Hangzhou and 2 otherwise. The callback
     * receives this fragment together with the card type, number and name that were sent.
     */
    public void queryContract(String stridnum, String strcustomername, String cardtype, int istrue) {
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().getContractList(stridnum, strcustomername, cardtype, istrue, Constants.DEFAULT_CITY_NAME.contains("杭州") ? 1 : 2)
        ).execute(new ContractQueryCallback(ContractInputFragment.this, cardtype, stridnum, strcustomername), getActivity());
    }

    /**
     * 证件类型
     */
    public void showIdTypeDialog() {
        // A new dialog is built on every tap and replaces the previous reference in idCardDialog.
        idCardDialog = new CustomDialog(this.getActivity(), R.layout.dialog_choose_idcard_type);
        idCardDialog.setTheme(R.style.Styledialog);
        idCardDialog.setCancelable(true);
        // The selection is handled by ContractCardTypeDialog, which is given this fragment.
        idCardDialog.setCallback(new ContractCardTypeDialog(this));
        idCardDialog.showWithGravity(Gravity.BOTTOM);
    }
}
