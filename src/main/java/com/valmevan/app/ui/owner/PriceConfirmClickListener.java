package com.valmevan.app.ui.owner;

import android.content.Intent;
import android.view.View;

import com.valmevan.app.utils.AppUtils;

/**
 * 期望价格确认点击事件
 */
class PriceConfirmClickListener implements View.OnClickListener {

    final ExpectedPriceActivity activity;

    PriceConfirmClickListener(ExpectedPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Empty input is ignored without a message.
        if (AppUtils.isEmptyOrNull(activity.priceEdit.getText().toString().trim()))
            return;
        // Text that does not parse as a double, or zero or less, shows a toast and keeps the page open. The
        // trimmed text is returned as typed, not the parsed value.
        double price;
        try {
            price = Double.parseDouble(activity.priceEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price > 0) {
            Intent in = new Intent();
            in.putExtra("price_key", activity.priceEdit.getText().toString().trim());
            activity.setResult(OwnerSellingActivity.RESULT_PRICE, in);
            activity.finish();
        } else {
            AppUtils.showToast("输入的价格必须大于0");
        }
    }
}
