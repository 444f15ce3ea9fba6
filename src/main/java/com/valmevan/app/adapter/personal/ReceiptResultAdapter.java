/*
 * Supplies rows for a list of Receipt entries, inflating the receipt row layout when no recycled
 * view is passed in. bindView then looks up the row's number, check code, sample image, day,
 * person, shop and amount views through the view cache and returns the row.
 */
package com.valmevan.app.adapter.personal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.contract.Receipt;

import java.util.List;

public class ReceiptResultAdapter extends ListBaseAdapter<Receipt> {
    public ReceiptResultAdapter(Context context, List<Receipt> list) {
        super(context, list);
    }

    @Override
    protected View bindView(View convertView, int position) {
        if (convertView == null) {
            // Inflated with a null parent, so the view is not attached and the layout root's
            // layout params are not applied against the list.
            convertView = inflater.inflate(R.layout.item_receipt_result, null);
        }

        TextView mTvReceiptNum = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mTvReceiptNum);
        TextView mTvCheckCode = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mTvCheckCode);
        ImageView mIvReceiptSample = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.mIvReceiptSample);
        TextView mTvReceiptDay = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mTvReceiptDay);
        TextView mTvReceiptPerson = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mTvReceiptPerson);
        TextView mTvReceiptShop = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mTvReceiptShop);
        TextView mTvReceiptRMB = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.mTvReceiptRMB);
        return convertView;
    }
}
