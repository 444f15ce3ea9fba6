/*
 * Shows push payloads as choose-house cards. The type given to the constructor picks buy (0) or
 * rent (1), which sets both the card icon and which detail object of IosPayload supplies the time
 * appended to the title. The count line shows the number with 套 and colours every character except
 * the last. With the two-argument constructor, type and iconRes both stay 0, so cards take the buy
 * branch with resource 0.
 */
package com.valmevan.app.adapter.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.push.payload.IosPayload;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.view.CircleImageView;

import java.util.ArrayList;

public class SmartCardAdapter extends ListBaseAdapter<IosPayload> {
    /**
     * Base title, which bindView sets first and then may extend with a space and a formatted time.
     */
    private String title = "选房卡";
    private int iconRes;
    private int type;

    public SmartCardAdapter(Context context, ArrayList<IosPayload> items) {
        super(context, items);
    }

    public SmartCardAdapter(Context context, ArrayList<IosPayload> items, int type) {
        super(context, items);
        this.type = type;
        if (type == 0) {//买房
            iconRes = R.mipmap.icon_smart_byhouse_bg;
        } else if (type == 1) {//租房
            iconRes = R.mipmap.icon_leasehouse_bg;
        }
    }

    @Override
    protected View bindView(View itemView, int position) {
        if (null == itemView) {
            itemView = inflater.inflate(R.layout.item_smartchoosehouse_card, null);
        }
        CircleImageView mIvShow = ViewHolderUtils.findCachedView(itemView, R.id.mIvShow);
        TextView mTvTitle = ViewHolderUtils.findCachedView(itemView, R.id.mTvTitle);
        TextView mTvCount = ViewHolderUtils.findCachedView(itemView, R.id.mTvCount);
        // Nothing is written when the list is null or empty, so the inflated view is returned as
        // is.
        if (items != null && items.size() > 0) {
            IosPayload payload = items.get(position);
            // Setting the base title first resets a recycled card when the payload has no matching
            // detail object.
            mTvTitle.setText(title);
            if (type == 0) {//买房
                IosPayload.ExchangeDetail bcBuyHouse = payload.getBrainChooseExchange();
                if (bcBuyHouse != null) {
                    String datetime = DateUtils.formatDateMinute(bcBuyHouse.getDatetime());
                    // The time is only added to the buy title when the formatted time is non-empty;
                    // the rent branch below does not check.
                    if (!TextUtils.isEmpty(datetime)) {
                        mTvTitle.setText(title + " " + datetime);
                    }
                }
            } else if (type == 1) {//租房
                IosPayload.RentDetail bcRentHouse = payload.getBrainChooseRent();
                if (bcRentHouse != null) {
                    mTvTitle.setText(title + " " + DateUtils.formatDateMinute(bcRentHouse.getDatetime()));
                }
            }
            // The icon resource is the one chosen in the constructor and is the same for every
            // card of this adapter.
            mIvShow.setImageResource(iconRes);
            // For a count of 12 the text is "12套". The span covers offsets 0 to length-1, which
            // colours "12" and leaves 套 in the default colour. A count of 0 clears the text.
            if (payload.getCount() != 0) {
                mTvCount.setText(payload.getCount() + "套");
                SpannableStringBuilder builder = new SpannableStringBuilder(mTvCount.getText().toString());
                // Reads the colour through Resources.getColor(int) on the adapter's context.
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.msg_smart_card_txt));
                builder.setSpan(span, 0,
                        mTvCount.getText().toString().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvCount.setText(builder);
            } else {
                mTvCount.setText("");
            }
        }
        return itemView;
    }
}
