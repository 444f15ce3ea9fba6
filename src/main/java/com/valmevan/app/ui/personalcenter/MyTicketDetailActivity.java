/*
 * Fills the ticket detail screen from a Ticket passed in the intent extra "idType" and an "isEdit"
 * flag. isEdit picks enabled or greyed images, both here and in the image preset used for loading.
 * The ticket's type string picks the layout: "1" shows coupon content and loads the ticket image
 * with a callback, and "2" shows account and password. With no ticket, every text is set to empty.
 * The bottom button is hidden when the ticket has no url, and it gets a click listener in every
 * case, with a null ticket too.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.push.payload.Ticket;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.ResourceUtils;

import org.xutils.view.annotation.ContentView;

/**
 * 卡券详情界面
 * type为1时，显示卡券内容和图片
 * type为2时，显示时间信息和账户，密码信息
 */
@ContentView(R.layout.activity_my_ticket_detail)
public class MyTicketDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTicket();
    }
    @SuppressWarnings("ResourceType")
    private void showTicket() {
        Toolbar header = (Toolbar) findViewById(R.id.header);
        setupToolbarWithActions(header, "我的卡券");
        TextView tvTicketName=(TextView)findViewById(R.id.tv_ticket_name);
        TextView tvEventName=(TextView)findViewById(R.id.tv_event_name);
        TextView tvTicketCoupon=(TextView)findViewById(R.id.tv_sub_title_ticket_list);
        TextView tvCityName=(TextView)findViewById(R.id.tv_city_name);
        TextView tvDurationTime=(TextView)findViewById(R.id.tv_event_time);
        TextView tvAccount=(TextView)findViewById(R.id.tv_account);
        TextView tvPassword=(TextView)findViewById(R.id.tv_password);
        // The "idType" extra holds the whole Ticket; it is null when the caller did not add it,
        // which sends control to the branch that blanks every field.
        Ticket ticket=(Ticket)getIntent().getSerializableExtra("idType");
        ImageView imageView=(ImageView)findViewById(R.id.iv_ticket_list);
        View viewLine=(View)findViewById(R.id.view_line);
        // Defaults to true, so a caller that leaves the flag out gets the enabled styling.
        final boolean isEdit=this.getIntent().getBooleanExtra("isEdit",true);
        Button toActiveButton=(Button)findViewById(R.id.btn);

        // The disabled state greys the image, the city badge and the button background; the
        // enabled branch changes only the image and the badge and leaves the button as laid out.
        if(!isEdit){
            imageView.setImageResource(R.mipmap.bg_event_disabled);
            tvCityName.setBackgroundResource(R.mipmap.bg_ticket_city_grey);
            toActiveButton.setBackground(ResourceUtils.getDrawable(this, R.drawable.bg_event_detail_gray));

        }else {
            imageView.setImageResource(R.mipmap.bg_event_enabled);
            tvCityName.setBackgroundResource(R.mipmap.bg_ticket_city);
        }
        if(ticket!=null) {
            tvTicketName.setText(ticket.getCoupon_name());
            tvCityName.setText(ticket.getCity());
            tvEventName.setText(ticket.getEvent_name());
            // Hides the button when the url is null or empty; the listener is still attached
            // further down.
            if (AppUtils.isEmptyOrNull(ticket.getUrl())){
                toActiveButton.setVisibility(View.GONE);
            }
            // The type is compared as a string; a value other than "1" or "2" leaves the coupon,
            // account and password views as laid out.
            if (ticket.getType().equals("1")){//如果type=1，为非时间型
                tvTicketCoupon.setText(ticket.getCoupon_content());
                tvAccount.setVisibility(View.INVISIBLE);
                tvPassword.setVisibility(View.INVISIBLE);
                tvDurationTime.setText(ticket.getEffecttivetime());
                // Every text view is hidden here and handed to TicketDetailImageListener together with
                // the ticket, to be dealt with once the image load reports back.
                tvTicketCoupon.setVisibility(View.GONE);
                tvTicketName.setVisibility(View.GONE);
                tvEventName.setVisibility(View.GONE);
                tvDurationTime.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                tvCityName.setVisibility(View.GONE);
                //显示图片上的内容
                final ImagePreset preset = isEdit ? ImagePreset.TICKET_LIST : ImagePreset.TICKET_LIST_DISABLE;
                // The preset follows isEdit, so a disabled ticket's image loads with
                // TICKET_LIST_DISABLE. The listener gets the views hidden above and the ticket.
                preset.displayImageWithCallBack(imageView, ticket.getImageurl(),
                        new TicketDetailImageListener(this, tvTicketCoupon, tvTicketName, tvEventName, tvDurationTime, viewLine, ticket, tvCityName));

            }else if (ticket.getType().equals("2")){//type=2，显示密码和账户
                // INVISIBLE, not GONE, keeps the coupon row's space, so the account and password
                // rows keep their place.
                tvTicketCoupon.setVisibility(View.INVISIBLE);
                tvAccount.setVisibility(View.VISIBLE);
                tvPassword.setVisibility(View.VISIBLE);
                tvAccount.setText(ticket.getAccount());
                tvPassword.setText(ticket.getPassword());
                tvDurationTime.setText(ticket.getEffecttivetime());
            }
            // This runs after the type branches, so for type "1" a non-empty city makes tvCityName
            // visible again straight away, even though that branch hid it.
            if(TextUtils.isEmpty(ticket.getCity())){
                tvCityName.setVisibility(View.GONE);
            }else{
                tvCityName.setVisibility(View.VISIBLE);
            }
            TextView bt_event_describe=(TextView)findViewById(R.id.tv_event_describe);
            bt_event_describe.setText(ticket.getEvent_explain());
        }else{
            // With no ticket the button keeps its layout visibility, and its listener below
            // receives a null ticket.
            tvTicketName.setText("");
            tvCityName.setText( "");
            tvEventName.setText("");
            tvTicketCoupon.setText("");
            tvAccount.setText("");
            tvPassword.setText("");
            tvDurationTime.setText("");
            TextView bt_event_describe=(TextView)findViewById(R.id.tv_event_describe);
            bt_event_describe.setText("");
        }
        //卡券按钮的点击事件
        toActiveButton.setOnClickListener(new TicketDetailClickListener(this, ticket, isEdit));
    }
}
