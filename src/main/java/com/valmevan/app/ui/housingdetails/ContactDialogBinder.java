/*
 * Fills a CustomDialog's title, three text lines and two buttons once its window exists, choosing
 * wording and click listeners by the type string fixed at construction. Four types are handled:
 * login, untakeby, takeby and untakeby_login. Any other value leaves the views as inflated and
 * attaches no listeners. Building the dialog also changes activity state: the untakeby branches
 * set haveContactPermission and may call loadBrokerReviews, and takeby sets rentCampaign. Each
 * listener gets this binder so it can reach both the dialog to dismiss and the activity.
 */
package com.valmevan.app.ui.housingdetails;

import android.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

/**
 * Listens for dialog creation to set text, colors, and click listeners
 */
class ContactDialogBinder implements CustomDialog.DialogCreatedCallback {
  final CustomDialog dialog;
  final String type;
  final ContactBrokerActivity activity;

  ContactDialogBinder(ContactBrokerActivity activity, String type, CustomDialog dialog) {
    this.activity = activity;
    this.type = type;
    this.dialog = dialog;
  }

  @Override
  public void onDialogCreated(Window window, AlertDialog dlg) {
    TextView title = (TextView) window.findViewById(R.id.tv_title_text);
    TextView content1 = (TextView) window.findViewById(R.id.tv_rent_content1);
    TextView content2 = (TextView) window.findViewById(R.id.tv_rent_content2);
    TextView content3 = (TextView) window.findViewById(R.id.tv_rent_content3);
    Button btnopen = (Button) window.findViewById(R.id.bt_rent_confirm);
    Button btncancel = (Button) window.findViewById(R.id.bt_rent_cancel);

    if ("login".equals(type)) {
        content3.setVisibility(View.VISIBLE);
        String text = "送您一张[价值" + activity.costPlus + "]的家政服务礼券！";
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // costPlus is read at this moment, so a later ContactPhoneCallback response does not
        // change an open dialog. The span runs from the "[" to just past the first "]". With
        // costPlus "50元", "[" sits at 4 and "]" at 10, so characters 4 to 10 are colored.
        style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.bg_rent_yellow)), text.indexOf("["), text.indexOf("]") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        title.setText("电话咨询");
        content1.setText("感谢您的来电，");
        content2.setText(style);
        content3.setText("请笑纳~");
        btnopen.setText("登录领取");
        btncancel.setText("放弃");
        btnopen.setOnClickListener(new LoginConfirmListener(this));
        btncancel.setOnClickListener(new LoginCancelListener(this));
    } else if ("untakeby".equals(type)) {
        // loadBrokerReviews is called only when index is 0, but haveContactPermission is set
        // either way.
        int priceResult = activity.index;
        if (priceResult == 0) {
          activity.loadBrokerReviews();
        }
        activity.haveContactPermission = true;
        String text = "可以在\"我的-卡券\"中查看";
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Start 3 and exclusive end 10 cover the quoted part with both quote marks, which sit at
        // indexes 3 and 9.
        style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.bg_rent_yellow)), 3, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        title.setText("领取成功");
        content1.setText("礼券已发放到您的账户中啦,");
        content2.setText(style);
        content3.setVisibility(View.INVISIBLE);
        btnopen.setText("去使用");
        btncancel.setText("继续看房");
        btnopen.setOnClickListener(new TakeByConfirmListener(this));
        btncancel.setOnClickListener(new TakeByCancelListener(this));
    } else if ("takeby".equals(type)) {
        // Only this branch sets rentCampaign; it leaves haveContactPermission as it was.
        activity.rentCampaign = true;
        String text = "可以在\"我的-卡券\"中查看";
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.bg_rent_yellow)), 3, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        title.setText("领取成功");
        content1.setText("您已经领取过该礼券啦，");
        content2.setText(style);
        content3.setVisibility(View.INVISIBLE);
        btnopen.setText("去使用");
        btncancel.setText("继续看房");
        btnopen.setOnClickListener(new TakenConfirmListener(this));
        btncancel.setOnClickListener(new TakenCancelListener(this));
    } else if ("untakeby_login".equals(type)) {
        // Uses the same index check and permission flag as untakeby, but shows the gift text, with
        // buttons that lead to the ticket detail.
        if (activity.index == 0) {
          activity.loadBrokerReviews();
        }
        activity.haveContactPermission = true;
        content3.setVisibility(View.VISIBLE);
        String text = "送您一张[价值" + activity.costPlus + "]的家政服务礼券！";
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.bg_rent_yellow)), text.indexOf("["), text.indexOf("]") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        title.setText("电话咨询");
        content1.setText("感谢您的来电，");
        content2.setText(style);
        content3.setText("请笑纳~");
        btnopen.setText("去使用");
        btncancel.setText("继续看房");
        btnopen.setOnClickListener(new UntakenLoginConfirmListener(this));
        btncancel.setOnClickListener(new UntakenLoginCancelListener(this));
    }
  }
}
