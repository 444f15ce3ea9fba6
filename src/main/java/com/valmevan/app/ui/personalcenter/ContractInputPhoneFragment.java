/*
 * Lets the user look up contracts by phone number and SMS code. onClick reads the phone number
 * once and checks it is non-empty and that PhoneUtils.isValidPhone accepts it. It then either
 * requests a code or, when a code has been typed, submits the number and code. Requesting a code
 * disables the send button first, and responses go to ContractPhoneCodeCallback and
 * ContractPhoneQueryCallback, both given this fragment. A 60-second countdown timer ticking every
 * second is created with the fragment and cancelled in onDestroy.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.PhoneUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.fragment_contract_input_phone)
public class ContractInputPhoneFragment extends BaseFragment {
    //电话号码输入框
    @ViewInject(value = R.id.et_phonenumcode)
    EditText edtPhoneNum;
    //获取验证码按钮
    @ViewInject(value = R.id.tv_getcode)
    TextView tvGetCode;
    //验证码输入框
    @ViewInject(value = R.id.et_codevalue)
    EditText edtCodeValue;
    //查询按钮
    @ViewInject(value = R.id.btn_query)
    Button btnQuery;
    //加载视图
    @ViewInject(value = R.id.loading_view)
    View loadingView;
    //计时器
    CountDownTimer countDownTimer = new ContractPhoneCodeTimer(this, 60000L, 1000L);


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Cancels the 60 s / 1 s countdown so it stops firing after the fragment is destroyed;
        // cancelling a timer that was never started has no effect.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void initViews() {

    }


    @Event(value = {R.id.tv_getcode, R.id.btn_query})
    private void onClick(View v) {
        // The phone number is read once because both buttons apply the same empty and format
        // checks before doing anything.
        String strPhoneNum = edtPhoneNum.getText().toString();
        switch (v.getId()) {
            case R.id.tv_getcode://获取验证码
                if (TextUtils.isEmpty(strPhoneNum)) {
                    AppUtils.showToast("请输入手机号");
                } else if (!PhoneUtils.isValidPhone(strPhoneNum)) {
                    AppUtils.showToast("请输入正确格式手机号");
                } else {
                    // A code is requested only after both phone checks pass; failures just show a
                    // toast.
                    requestVerifyCode(strPhoneNum);
                }
                break;
            case R.id.btn_query://查询
                if (TextUtils.isEmpty(strPhoneNum)) {
                    AppUtils.showToast("请输入手机号");
                } else if (!PhoneUtils.isValidPhone(strPhoneNum)) {
                    AppUtils.showToast("请输入正确格式手机号");
                } else {
                    String strCodeVal = edtCodeValue.getText().toString();
                    // Locally the code is only checked for being non-empty; whether it is correct
                    // is decided by the verifyContractPhone request.
                    if (TextUtils.isEmpty(strCodeVal)) {
                        AppUtils.showToast("请输入验证码");
                    } else {
                        submitVerification(strPhoneNum, strCodeVal);
                    }
                }
                break;
        }
    }


    //***************** 获取短信验证码 **********************
    public void requestVerifyCode(String phonenum) {
        // Disabling before the request keeps repeated taps from sending several SMS requests while
        // one is in flight.
        setCodeButtonEnabled(false);
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().sendSms(Constants.API_VERSION, phonenum, "10")
        ).execute(new ContractPhoneCodeCallback(this), getActivity());
    }

    /**
     * 设置获取验证码按钮的可用状态
     */
    void setCodeButtonEnabled(boolean isEnable) {
        // Package-private so other classes in this package can call it. Enabling also restores the
        // label to "发送验证码", while disabling leaves whatever text is showing.
        if (isEnable) {
            tvGetCode.setClickable(true);
            tvGetCode.setEnabled(true);
            tvGetCode.setText("发送验证码");
        } else {
            tvGetCode.setEnabled(false);
            tvGetCode.setClickable(false);
        }
    }


    //***************** 验证码提交 **********************

    /**
     * 验证码提交
     */
    private void submitVerification(String phonenum, String strcode) {
        // Hides the soft keyboard before the request so it does not cover the result.
        AppUtils.hideSoftInput(getActivity());
        // Sends the phone number, the typed code and Constants.SUCCESS_CODE;
        // ContractPhoneQueryCallback receives this activity's fragment to act on the result.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().verifyContractPhone(phonenum, strcode, Constants.SUCCESS_CODE)
        ).execute(new ContractPhoneQueryCallback(ContractInputPhoneFragment.this), getActivity());

    }

}
