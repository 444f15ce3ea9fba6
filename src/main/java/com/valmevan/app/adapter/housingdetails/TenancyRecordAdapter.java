/*
 * Binds LookRecordInfo rental viewing records into the same row layout as the housing record list:
 * the broker name with a showing count, then the viewing date. The phone icon dials the broker, or
 * shows a left-job toast when job_leave is "0". The information icon records the tapped position,
 * then either opens a chat for a logged-in user or starts LoginActivity for result 1201 through
 * the fragment. The fragment must therefore be supplied by the four-argument constructor or by
 * setFragment before any logged-out tap.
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
import com.valmevan.app.broker.LookRecordInfo;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.tenancy.TenancyDetailRecordFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

import java.util.List;

public class TenancyRecordAdapter extends ListBaseAdapter<LookRecordInfo> {

    /**
     * Used as the launcher for the login page; the two-argument constructor leaves it null.
     */
    private TenancyDetailRecordFragment fragment;
    /**
     * Index of the last row whose information icon was tapped, -1 before any tap; the host may
     * read or reset it.
     */
    private int clickedPosition = -1;

    /**
     * Chat parameter handed unchanged to UserManager.startChat.
     */
    private ParamHouse callback;

    public TenancyRecordAdapter(Context context, List<LookRecordInfo> ls) {
        super(context, ls);
    }

    public TenancyRecordAdapter(Context context, List<LookRecordInfo> ls, ParamHouse callback, TenancyDetailRecordFragment detailFragment) {
        super(context, ls);
        this.fragment = detailFragment;
        this.callback = callback;
    }

    public int getClickedPosition() {
        return clickedPosition;
    }

    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }

    public TenancyDetailRecordFragment getFragment() {
        return fragment;
    }

    public void setFragment(TenancyDetailRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the adapter's own items field rather than a separate list.
     */
    public List<LookRecordInfo> getItems() {
        return this.items;
    }

    @Override
    protected View bindView(View convertView, final int position) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fragment_housing_recorder, null);
        }

        // Captured final so both click listeners act on this row's record; rebinding replaces
        // them, so a recycled view never keeps an earlier row's handlers.
        final LookRecordInfo mHousingRecordItem = this.items.get(position);
        //姓名
        TextView mRecord = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_fragment_hr_name);
        //时间
        TextView mTime = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_fragment_hr_data);

        if (!TextUtils.isEmpty(mHousingRecordItem.getBname())) {
            StringBuffer sb = new StringBuffer();
            sb.append(mHousingRecordItem.getBname());
            // The count is appended only when it is present and not "1": bname "A" with
            // showingsnum "2" shows "A(2次)".
            if (!TextUtils.isEmpty(mHousingRecordItem.getShowingsnum()) && !mHousingRecordItem.getShowingsnum().equals("1")) {
                sb.append("(").append(mHousingRecordItem.getShowingsnum()).append("次)");
            }
            mRecord.setText(sb.toString());
        } else {
            mRecord.setText("");
        }

        if (!TextUtils.isEmpty(mHousingRecordItem.getLookHouseTime())) {
            // Only the part before the first space is shown, so a "date time" value keeps its
            // date; a first token of one character or less leaves the view blank.
            String date = mHousingRecordItem.getLookHouseTime().split(" ")[0];
            if (!TextUtils.isEmpty(date) && date.length() > 1) {
                mTime.setText(date);
            } else {
                mTime.setText("");
            }
        } else {
            mTime.setText("");
        }
        ViewHolderUtils.findCachedView(convertView, R.id.item_broker_review_img_phone).setOnClickListener(v -> {
            if (mHousingRecordItem.getJob_leave().equals("0")) {
                AppUtils.showToast(ResourceUtils.getString(context, R.string.job_leave_off_sign));
            } else {
                AppUtils.dialPhone(context, mHousingRecordItem.getMobile());
            }
        });
        ViewHolderUtils.findCachedView(convertView, R.id.item_broker_review_img_information).setOnClickListener(v -> {

            // Set before the job_leave check, so even a tap that only shows the toast updates it.
            clickedPosition = position;
            if (mHousingRecordItem.getJob_leave().equals("0")) {
                AppUtils.showToast(ResourceUtils.getString(context, R.string.job_leave_off_sign));
            } else {
                if (((BaseActivity) context).isLoggedIn()) {
                    // Unlike the housing adapter, the broker image is passed as an empty string.
                    UserManager.startChat(context, mHousingRecordItem.getBrokerid(), "", mHousingRecordItem.getBname(), mHousingRecordItem.getMobile(), callback, true);
                } else {
                    // No tracking event is sent here; the fragment receives the 1201 result.
                    fragment.startPageForResultCode(LoginActivity.class, 1201);
                }
            }
        });
        return convertView;
    }
}
