/*
 * Binds LookHouseBroker items into viewing-record rows that show the broker's name with a showing
 * count and the viewing date. Each row has two icons. The phone icon either dials the broker or
 * shows a left-job toast; it then stores the number or sends a tracking event. The information
 * icon records the tapped position and opens a chat when the user is logged in. Otherwise it sends
 * a tracking event chosen by mode, sourceId and houseId, and starts LoginActivity for result 1201
 * through the fragment if one was given, or else through the hosting activity. The constructors
 * fill different subsets of fields, and mode is 0 until setMode is called.
 */
package com.valmevan.app.adapter.housingdetails;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.broker.LookHouseBroker;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.HousingDetailRecordFragment;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

import java.util.List;

public class HousingRecordAdapter extends ListBaseAdapter<LookHouseBroker> {

    /**
     * Passed unchanged to UserManager.startChat; stays null with the two-argument constructor.
     */
    private ParamHouse callback;

    /**
     * Optional; when set, the login page is started through it rather than through the activity.
     */
    private HousingDetailRecordFragment fragment;
    /**
     * Position of the last row whose information icon was tapped, -1 before any tap; the host can
     * also reset it.
     */
    private int clickedPosition = -1;
    /**
     * houseId, sourceId and sourceExtra are set only by the six-argument constructor and decide
     * which tracking event is sent and with what extra.
     */
    private String houseId;
    private String sourceId;
    private String sourceExtra;
    /**
     * Overwritten on a phone-icon tap when both the broker's mobile and houseId are non-null.
     */
    private String phone;

    /**
     * 1 and 2 choose different tracking event ids; any other value, including the default 0, sends
     * no event from the information icon.
     */
    private int mode = 0;


    public HousingRecordAdapter(Context context, List<LookHouseBroker> ls) {
        super(context, ls);
    }


    public HousingRecordAdapter(Context context, List<LookHouseBroker> ls, ParamHouse lookHouseParam) {
        super(context, ls);
        this.callback = lookHouseParam;
    }

    public HousingRecordAdapter(Context context, List<LookHouseBroker> ls, ParamHouse lookHouseParam, HousingDetailRecordFragment fragment) {
        super(context, ls);
        this.callback = lookHouseParam;
        this.fragment = fragment;
    }

    public HousingRecordAdapter(Context context, List<LookHouseBroker> ls, ParamHouse lookHouseParam, String houseId, String sourceId, String sourceExtra) {
        super(context, ls);
        this.callback = lookHouseParam;
        this.houseId = houseId;
        this.sourceId = sourceId;
        this.sourceExtra = sourceExtra;
    }

    /**
     * Returns the adapter's own items field itself, not a separate list.
     */
    public List<LookHouseBroker> getItems() {
        return this.items;
    }

    public int getClickedPosition() {
        return clickedPosition;
    }

    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }

    @Override
    protected View bindView(View convertView, final int position) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fragment_housing_recorder, null);
        }

        // Held final so the listeners created below act on this row's item; because every bind
        // sets new listeners, a recycled view never keeps an earlier row's handler.
        final LookHouseBroker mHousingRecordItem = this.items.get(position);
        //姓名
        TextView mRecord = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_fragment_hr_name);
        if (!TextUtils.isEmpty(mHousingRecordItem.getBname())) {
            StringBuffer sb = new StringBuffer();
            sb.append(mHousingRecordItem.getBname());
            // The count is appended only when present and not "1": bname "A" with showingsnum "3"
            // gives "A(3次)", while "1" or empty gives just "A".
            if (!TextUtils.isEmpty(mHousingRecordItem.getShowingsnum()) && !mHousingRecordItem.getShowingsnum().equals("1")) {
                sb.append("(").append(mHousingRecordItem.getShowingsnum()).append("次)");
            }
            mRecord.setText(sb.toString());
        } else {
            mRecord.setText("");
        }

        //时间
        TextView mTime = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_fragment_hr_data);
        if (!TextUtils.isEmpty(mHousingRecordItem.getLookHouseTime())) {
            // Keeps only the text before the first space, so a "yyyy-MM-dd HH:mm" value shows just
            // its date part; a one-character or empty first token shows blank.
            String date = mHousingRecordItem.getLookHouseTime().split(" ")[0];
            if (!TextUtils.isEmpty(date) && date.length() > 1) {
                mTime.setText(date);
            } else {
                mTime.setText("");
            }
        } else {
            mTime.setText("");
        }
        // The dial-or-toast step and the bookkeeping after it are independent, so the bookkeeping
        // runs even when the broker has left.
        ViewHolderUtils.findCachedView(convertView, R.id.item_broker_review_img_phone).setOnClickListener(v -> {

            if (mHousingRecordItem.getJob_leave().equals("0")) {
                AppUtils.showToast(ResourceUtils.getString(context, R.string.job_leave_off_sign));
            } else {
                AppUtils.dialPhone(context, mHousingRecordItem.getMobile());
            }

            // Both mode branches store the same phone value (the literal 空 for an empty mobile);
            // they differ only in the event id sent when mobile or houseId is null.
            if (mode == 1) {
                if (mHousingRecordItem.getMobile() != null && houseId != null) {
                    if ("".equals(mHousingRecordItem.getMobile())) {
                        phone = "空";
                    } else {
                        phone = mHousingRecordItem.getMobile();
                    }
                } else {
                    ((BaseActivity) context).getCollectUtils().trackEvent(161);
                }
            } else {
                if (mHousingRecordItem.getMobile() != null && houseId != null) {
                    if ("".equals(mHousingRecordItem.getMobile())) {
                        phone = "空";
                    } else {
                        phone = mHousingRecordItem.getMobile();
                    }
                } else {
                    ((BaseActivity) context).getCollectUtils().trackEvent(209);
                }
            }

        });
        ViewHolderUtils.findCachedView(convertView, R.id.item_broker_review_img_information).setOnClickListener(v -> {
            // Recorded before the job_leave check, so a tap that only shows the toast still
            // updates clickedPosition.
            clickedPosition = position;
            if (mHousingRecordItem.getJob_leave().equals("0")) {
                AppUtils.showToast(ResourceUtils.getString(context, R.string.job_leave_off_sign));
            } else {
                // A logged-in user goes straight to chat with the broker's id, image, name and
                // mobile, and no tracking event is sent.
                if (((BaseActivity) context).isLoggedIn()) {
                    UserManager.startChat(context, mHousingRecordItem.getBrokerid(), mHousingRecordItem.getBrokerimg(), mHousingRecordItem.getBname(), mHousingRecordItem.getMobile(), callback, true);
                } else {
                    //带看点击事件收集
                    if (mode == 1) {
                        // In mode 1 a non-empty sourceId sends event 246 with sourceExtra;
                        // otherwise event 244 is sent with houseId, even if houseId is null.
                        if (!TextUtils.isEmpty(sourceId)) {
                            ((BaseActivity) context).getCollectUtils().trackEvent(246, sourceExtra);
                        } else {
                            ((BaseActivity) context).getCollectUtils().trackEvent(244, houseId);
                        }
                    } else if (mode == 2) {
                        // In mode 2 a non-empty sourceId wins; when both sourceId and houseId are
                        // empty, no event is sent, but login still opens.
                        if (!TextUtils.isEmpty(sourceId)) {
                            ((BaseActivity) context).getCollectUtils().trackEvent(247, sourceExtra);
                        } else if (!TextUtils.isEmpty(houseId)) {
                            // A houseId starting with "9" (for example "9123") sends 248; any
                            // other non-empty houseId sends 245.
                            if (houseId.startsWith("9")) {
                                ((BaseActivity) context).getCollectUtils().trackEvent(248, houseId);
                            } else {
                                ((BaseActivity) context).getCollectUtils().trackEvent(245, houseId);
                            }
                        }
                    }
                    // Without a fragment the context must be a BaseActivity, which then receives
                    // the 1201 result itself.
                    if (fragment == null) {
                        ((BaseActivity) context).openActivityForResult(LoginActivity.class, 1201);
                    } else {
                        fragment.startPageForResultCode(LoginActivity.class, 1201);
                    }
                }
            }

        });
        return convertView;
    }


    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
