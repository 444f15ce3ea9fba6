/*
 * Shows the result of a receipt lookup. The Receipt object arrives as a serializable intent extra
 * and showReceipt fills six text views from it, or switches to the empty layout when the extra is
 * absent. The receipt number and check code extras are also kept in fields. Tapping the sample
 * image opens BrowsePicturesActivity on a single drawable, and queryReceipt can request the
 * receipt again through ReceiptResultCallback.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.contract.Receipt;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.community.BrowsePicturesActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.Width2HeightImageView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_receiptresult)
public class ReceiptResultActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    TextView tvHeaderLeft;

    @ViewInject(R.id.header)
    Toolbar toolbar;

    @ViewInject(R.id.mTvReceiptNum)
    TextView tvNum;

    @ViewInject(R.id.mTvCheckCode)
    TextView tvCode;

    @ViewInject(R.id.mTvReceiptDay)
    TextView tvDay;

    @ViewInject(R.id.mTvReceiptPerson)
    TextView tvPerson;

    @ViewInject(R.id.mTvReceiptShop)
    TextView tvShop;

    @ViewInject(R.id.mTvReceiptRMB)
    TextView tvRMB;

    @ViewInject(R.id.content_result)
    LinearLayout contentResult;

    @ViewInject(R.id.layout_empty)
    RelativeLayout layoutEmpty;

    @ViewInject(R.id.iv_no_data)
    ImageView ivNoData;

    @ViewInject(R.id.tv_no_data_text)
    TextView tvNoDataText;

    @ViewInject(R.id.tv_header_right)
    TextView tvHeaderRight;

    @ViewInject(R.id.iv_header_right)
    ImageView ivHeaderRight;

    @ViewInject(R.id.ll_header_right)
    LinearLayout llHeaderRight;

    @ViewInject(R.id.tv_header_middle)
    TextView tvHeaderMiddle;

    @ViewInject(R.id.tv_sub_title)
    TextView tvSubTitle;

    @ViewInject(R.id.mIvReceiptSample)
    Width2HeightImageView mIvReceiptSample;

    private String receiptNo;
    private String checkCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入视图
        x.view().inject(this);
        //标题
        setupToolbarWithActions(toolbar, "收据查询");

        // Read with the key constants defined in ReceiptInquiryActivity; the shown fields take
        // their text from the Receipt extra, not from these values.
        receiptNo = getIntent().getStringExtra(ReceiptInquiryActivity.EXTRA_NUM);
        checkCode = getIntent().getStringExtra(ReceiptInquiryActivity.EXTRA_CODE);

        helper.register();
        // Starts with the result content visible; showReceipt then picks the final visibility from
        // the extra.
        layoutEmpty.setVisibility(View.GONE);
        contentResult.setVisibility(View.VISIBLE);

        // A missing extra gives null here, which makes showReceipt show the empty layout.
        Receipt receipt = (Receipt) getIntent().getSerializableExtra("ReceiptResultBean");
        showReceipt(receipt);

    }

    /**
     * Visibility is set on both branches, so the content and empty layouts are never shown
     * together after this call.
     */
    private void showReceipt(Receipt receipt) {
        if (receipt != null) {
            layoutEmpty.setVisibility(View.GONE);
            contentResult.setVisibility(View.VISIBLE);
            tvNum.setText(receipt.getReceiptno());
            tvCode.setText(receipt.getCheckoutcoding());
            // The date and the amount are turned into text by string concatenation, and the amount
            // gets the yuan unit appended.
            tvDay.setText(receipt.getReceiptdate()+"");
            tvPerson.setText(receipt.getUsername());
            tvShop.setText(receipt.getShopname());
            tvRMB.setText(receipt.getReceiptvalue()+"元");
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
            contentResult.setVisibility(View.GONE);

        }
    }

    /**
     * 收据查询
     */
    public void queryReceipt(String receiptno, String checkcode) {

        // Logs both inputs, then sends getReceiptInfo with Constants.SUCCESS_CODE as the third
        // argument; ReceiptResultCallback receives the response.
        Log.d("wh", "receiptno==" + receiptno);
        Log.d("wh", "checkcode==" + checkcode);


        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getReceiptInfo(receiptno, checkcode, Constants.SUCCESS_CODE))
                .execute(new ReceiptResultCallback(this), this);

    }

    @Event({R.id.tv_header_left,R.id.mIvReceiptSample})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_header_left:
               exitWithTransition();
                break;

            case R.id.mIvReceiptSample:
                // The picture viewer is given a list holding one drawable resource id under
                // "image_file" and starts at index 0, the only item; -1 is passed as the request
                // code.
                Bundle bundle = new Bundle();
//把要用的数据封装起来
                List<Integer> list = new ArrayList<>();
                list.add( R.drawable.aicon_shouju);
//调用传值的方法
                bundle.putSerializable("image_file", (Serializable) list);
                bundle.putInt("image_index",  0);
                openActivityForResultWithExtras(BrowsePicturesActivity.class, -1, bundle);

                break;

        }
    }

}
