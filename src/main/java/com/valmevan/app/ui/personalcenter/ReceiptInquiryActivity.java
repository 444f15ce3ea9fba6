/*
 * Lets the user look up a receipt by its number and check code, guarded by an on-screen
 * verification code. A tap on the query button checks the three inputs in order, compares the
 * typed code with the value held by VerificationCodeView, and only on a match records a collection
 * event and sends getReceiptInfo. The response goes to ReceiptInquiryCallback, which is given the
 * receipt number and check code. Tapping the code view draws a new code.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.VerificationCodeView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 收据查询
 */
@ContentView(R.layout.activity_receiptinquiry)
public class ReceiptInquiryActivity extends BaseActivity {

    /**
     * Intent extra keys for the receipt number and check code; ReceiptResultActivity reads its
     * values with these same constants.
     */
    public static final String EXTRA_NUM = "NUM";
    public static final String EXTRA_CODE = "CODE";

    @ViewInject(R.id.tv_header_left)
    TextView tvHeaderLeft;

    @ViewInject(R.id.header)
    Toolbar toolbar;

    @ViewInject(R.id.mEdtReceiptNum)
    EditText mEdtReceiptNum;//收据编号

    @ViewInject(R.id.mEdtCheckCode)
    EditText mEdtCheckCode;//检验编码

    @ViewInject(R.id.mEdtValidateCode)
    EditText mEdtValidateCode;//验证码

    /**
     * 错误信息
     */
    @ViewInject(R.id.mTvErroInfo)
    TextView mTvErroInfo;

    /**
     * 查询按钮
     */
    @ViewInject(R.id.mBtnQuery)
    Button mBtnQuery;

    /**
     * 验证码控件
     */
    @ViewInject(R.id.mVerificationCodeView)
    VerificationCodeView mVerificationCodeView;

    @ViewInject(R.id.loading_view)
    LoadingView mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注入视图
        x.view().inject(this);

        //标题
        setupToolbarWithActions(toolbar, "收据查询");

    }

    @Event({R.id.tv_header_left,R.id.mVerificationCodeView,R.id.mBtnQuery})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_header_left:
                finish();
                break;
            case R.id.mVerificationCodeView:
                // Drawing a new code changes the value getCodeValue returns, so a code typed for
                // the old image no longer matches.
                mVerificationCodeView.refreshCode();
                break;
            case R.id.mBtnQuery:
                String receiptNum = mEdtReceiptNum.getText().toString();
                String checkCode = mEdtCheckCode.getText().toString();
                // Inputs are checked in order: receipt number, check code, then verification code.
                // Only the first empty field's message is shown, and the method returns without a
                // request.
                if(TextUtils.isEmpty(receiptNum)){
                    mTvErroInfo.setText("请输入收据号");
                    return;
                }

                if(TextUtils.isEmpty(checkCode)){
                    mTvErroInfo.setText("请输入检验编码");
                    return;
                }

                String validateCode = mEdtValidateCode.getText().toString();

                if(TextUtils.isEmpty(validateCode)){
                    mTvErroInfo.setText("请输入验证码");
                    return;
                }

                String content = mVerificationCodeView.getCodeValue();

                // The typed code is lower-cased before an exact comparison with the code view's
                // value; a mismatch only sets the error text and sends nothing.
                if(content.equals(validateCode.toLowerCase())){
                    //验证成功
                    collectUtils.record(119);
                    // The return skips the break; the error text from an earlier failed attempt is
                    // not cleared on this path.
                    queryReceipt(receiptNum,checkCode);
                    return;
                }else{
                    //验证失败
                    mTvErroInfo.setText("验证码输入错误");

                }


                break;

        }
    }

    /**
     * Passes Constants.SUCCESS_CODE as the third request argument; the callback also receives the
     * number and check code that were queried.
     */
    public void queryReceipt(String receiptno, String checkcode) {

        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getReceiptInfo(receiptno, checkcode, Constants.SUCCESS_CODE))
                .execute(new ReceiptInquiryCallback(this, receiptno, checkcode), this);

    }
}
