/*
 * Chat row for a shared house listing. setupContent parses the HOUSE_INFO JSON attribute into a
 * ParamHouse with Gson and fills the title, price, area, image and a 3D marker from it. Sent rows
 * then register the send callback, while received rows in a one-to-one chat send a read receipt as
 * soon as they are drawn. A bubble tap asks the server for the listing's current state through
 * ApiClient, passing a HouseDetailCallback built from this row and the house type. openHouseDetail
 * takes a house type and a state and either opens a detail screen or shows a toast.
 */
package com.valmevan.app.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;
import com.valmevan.app.ui.housingdetails.SoldHousingDetailActivity;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

public class EaseChatRowHouse extends EaseChatRow {
    private ImageView houseImageView;
    private TextView areaView;
    private TextView priceView;
    private TextView titleView;
    /**
     * Set in setupContent and read by onBubbleClick and openHouseDetail.
     */
    private ParamHouse houseBean;
    private ImageView view3dIcon;
    /**
     * Assigned after super() returns, so it is still null while inflateLayout and findContentViews
     * run from the base constructor; only later methods use it.
     */
    private Context context6;

    public EaseChatRowHouse(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        this.context6 = context;
    }

    @Override
    protected void inflateLayout() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_house : R.layout.ease_row_send_house, this);
    }

    @Override
    protected void findContentViews() {
        houseImageView = (ImageView) findViewById(R.id.iv_house);
        titleView = (TextView) findViewById(R.id.tv_house);
        areaView = (TextView) findViewById(R.id.tv_describe);
        priceView = (TextView) findViewById(R.id.tv_price);
        view3dIcon = (ImageView) findViewById(R.id.iv_see_house_3d_message);
    }

    @Override
    protected void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setupContent() {

        try {
            // A HyphenateException from reading the attribute is swallowed, and houseBean keeps
            // its previous value.
            JSONObject houseJSON = message.getJSONObjectAttribute("HOUSE_INFO");
            if (houseJSON != null && (!"".equals(houseJSON))) {
                Log.d("wh", "object-json==" + houseJSON.toString());
                Gson gson = new Gson();
                houseBean = gson.fromJson(houseJSON.toString(), ParamHouse.class);
            }
        } catch (HyphenateException e) {
        }

        //设置属性内容
        titleView.setText(houseBean.getTitle());
        priceView.setText(houseBean.getPrice());
        areaView.setText(houseBean.getArea());
        if (houseBean.isHouse3DExist()) {
            view3dIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE means the row gives no space to the 3D icon when the
            // listing has no 3D view.
            view3dIcon.setVisibility(View.GONE);
        }

        ImagePreset.INSTANCE.displayImage(houseImageView, houseBean.getImgurl());

        handleHouseMessage();
    }

    protected void handleHouseMessage() {
        // Sent rows only attach the send callback; a FAIL status is just logged and shows no
        // marker.
        if (message.direct() == EMMessage.Direct.SEND) {
            registerSendCallback();
            switch (message.status()) {
                case FAIL:
                    Log.d("wh", "FAIL");
                    break;
                default:
                    break;
            }
            return;
        }
        // Unlike the file row, which acks on tap, received house rows are acked as soon as they
        // are bound, and only in a one-to-one chat while not yet acked.
        if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onBubbleClick() {
        // A tap needs a parsed listing with both a type and an id; otherwise a toast says the
        // details cannot be opened and no request is sent.
        if (houseBean == null || TextUtils.isEmpty(houseBean.getHouseType()) || TextUtils.isEmpty(houseBean.getHouseID())) {
            AppUtils.showToast("无法跳转到详情");
            return;
        }

        final String houseType = houseBean.getHouseType();
        // An empty city id falls back to Constants.SUCCESS_CODE, the last argument is an empty
        // string, and the request runs with this view's context.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getHouseState(TextUtils.isEmpty(houseBean.getCityId()) ? Constants.SUCCESS_CODE : houseBean.getCityId(), houseBean.getHouseID(), houseType, "")).execute(new HouseDetailCallback(EaseChatRowHouse.this, houseType), getContext());
    }

    /**
     * An empty status opens the live-listing screen for the type. A non-empty status is compared
     * with the two fixed status texts, and any other status does nothing. The two second-hand type
     * constants open HouseDetail2Activity, or SoldHousingDetailActivity once the deal is closed,
     * and show a toast when the listing is delisted. The rent type opens TenancyDetail2Activity,
     * and a closed or delisted rental only gets a toast. Any other house type does nothing.
     */
    void openHouseDetail(String houseType, String housestatus) {
        Intent intent;
        if (ParamHouse.HOUSETYPE_SECOND_HAND.equals(houseType) || ParamHouse.HOUSETYPE_2.equals(houseType)) {
            if (TextUtils.isEmpty(housestatus)) {
                intent = new Intent(context6, HouseDetail2Activity.class);
                // The live detail screens take the id under the key houseBean, while the sold
                // screen takes it under hid; all of them also get cityId_key.
                intent.putExtra("houseBean", houseBean.getHouseID());
                intent.putExtra("cityId_key", houseBean.getCityId());
                context6.startActivity(intent);

            } else {
                if ("已成交".equals(housestatus)) {
                    intent = new Intent(context6, SoldHousingDetailActivity.class);
                    intent.putExtra("hid", houseBean.getHouseID());
                    intent.putExtra("cityId_key", houseBean.getCityId());
                    context6.startActivity(intent);
                } else if ("已下架".equals(housestatus)) {
                    AppUtils.showToast("此房源已经下架，详情可咨询经纪人");
                }
            }
        } else if (ParamHouse.HOUSETYPE_RENT.equals(houseType)) {
            if (TextUtils.isEmpty(housestatus)) {
                intent = new Intent(context6, TenancyDetail2Activity.class);
                intent.putExtra("houseBean", houseBean.getHouseID());
                intent.putExtra("houseBean", houseBean.getHouseID());
                intent.putExtra("cityId_key", houseBean.getCityId());
                context6.startActivity(intent);
            } else {
                if ("已成交".equals(housestatus)) {
                    AppUtils.showToast("此房源已经成交，详情可咨询经纪人");
                } else if ("已下架".equals(housestatus)) {
                    AppUtils.showToast("此房源已经下架，详情可咨询经纪人");
                }
            }
        }
    }
}
