/*
 * Shows recommended communities two per row. Each QuotationPair holds up to two
 * CommunityListItems, drawn into the left and right cards of item_comm_quotation_recommend.
 * convert hides the right card on the last row for counts 1 and 3. It fills each card's image,
 * name, region, start date and price only from non-empty values, and attaches click listeners that
 * open the community detail page. The size check for the last row uses fragment.recommendAdapter's
 * items, not this adapter's own list.
 */
package com.valmevan.app.ui.community;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.model.detail.CommunityListItem;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.FormatUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

/**
 * CommDetailQuotationFragment — quotation recommendation adapter.
 */
class QuotationAdapter extends UniversalAdapter<CommDetailQuotationFragment.QuotationPair> {

    /**
     * Gives convert access to recommendAdapter, and gives the click listeners access to
     * startPageWithBundle.
     */
    final CommDetailQuotationFragment fragment;

    QuotationAdapter(CommDetailQuotationFragment fragment, List items, Context context) {
        super(items, context);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_comm_quotation_recommend;
    }

    @Override
    public void convert(UniversalVH holder, final CommDetailQuotationFragment.QuotationPair item, int position) {
        LinearLayout ll_item1 = (LinearLayout) holder.findView(R.id.ll_comm_quotation_item_1);
        LinearLayout ll_item2 = (LinearLayout) holder.findView(R.id.ll_comm_quotation_item_2);
        // Nothing is bound when the fragment's recommend list is null or empty, or when the pair's
        // count is zero or negative. A recycled row then keeps its previous content and listeners.
        if (fragment.recommendAdapter.getItems()==null || fragment.recommendAdapter.getItems().size() == 0
                || item.getCounts()<=0) {
            return;
        }
        // With a count of 1 or 3, the last position hides the right card. INVISIBLE keeps its
        // space in the layout. For example, position 1 of a two-row list with count 3 hides
        // ll_item2.
        if ((item.getCounts() == 1 || item.getCounts() == 3) && position == fragment.recommendAdapter.getItems().size() - 1) {
            ll_item2.setVisibility(View.INVISIBLE);
        } else {
            // Every other row sets it back to VISIBLE, because a recycled view may arrive hidden.
            ll_item2.setVisibility(View.VISIBLE);
        }

        // Both cards use the same child ids, so each lookup is scoped to its own card container
        // through ViewHolderUtils.
        ImageView img_item_left = (ImageView) ViewHolderUtils.findCachedView(ll_item1, R.id.img_item_comm_quotation);
        ImageView img_item_right = (ImageView) ViewHolderUtils.findCachedView(ll_item2, R.id.img_item_comm_quotation);

        TextView tv_item_comm_name_left = (TextView) ViewHolderUtils.findCachedView(ll_item1, R.id.tv_item_comm_name);
        TextView tv_item_comm_name_right = (TextView) ViewHolderUtils.findCachedView(ll_item2, R.id.tv_item_comm_name);
        TextView tv_item_comm_region_left = (TextView) ViewHolderUtils.findCachedView(ll_item1, R.id.tv_item_comm_region);
        TextView tv_item_comm_region_right = (TextView) ViewHolderUtils.findCachedView(ll_item2, R.id.tv_item_comm_region);


        ImageView dot_left = (ImageView) ViewHolderUtils.findCachedView(ll_item1, R.id.dot);
        ImageView dot_right = (ImageView) ViewHolderUtils.findCachedView(ll_item2, R.id.dot);

        TextView tv_item_comm_year_left = (TextView) ViewHolderUtils.findCachedView(ll_item1, R.id.tv_item_comm_year);
        TextView tv_item_comm_year_right = (TextView) ViewHolderUtils.findCachedView(ll_item2, R.id.tv_item_comm_year);

        TextView tv_item_comm_total_left = (TextView) ViewHolderUtils.findCachedView(ll_item1, R.id.tv_item_comm_total);
        TextView tv_item_comm_total_right = (TextView) ViewHolderUtils.findCachedView(ll_item2, R.id.tv_item_comm_total);

        TextView tv_item_comm_price_left = (TextView) ViewHolderUtils.findCachedView(ll_item1, R.id.tv_item_comm_price);
        TextView tv_item_comm_price_right = (TextView) ViewHolderUtils.findCachedView(ll_item2, R.id.tv_item_comm_price);

        final CommunityListItem item_1 = item.getBean_1();
        final CommunityListItem item_2 = item.getBean_2();
        // The total views are hidden on every bind, whatever the beans contain.
        tv_item_comm_total_left.setVisibility(View.GONE);
        tv_item_comm_total_right.setVisibility(View.GONE);
        // A null bean skips its card entirely, leaving whatever a recycled view showed there.
        if (item_1 != null) {
            ImagePreset.INSTANCE.displayImage(img_item_left, item_1.getImgurl());

            if (!AppUtils.isEmptyOrNull(item_1.getAddress())) {
                tv_item_comm_name_left.setText(item_1.getAddress());
            }
            if (!AppUtils.isEmptyOrNull(item_1.getQyname())) {
                tv_item_comm_region_left.setText(item_1.getQyname());
            }
            if (!AppUtils.isEmptyOrNull(item_1.getStartData())) {
                tv_item_comm_year_left.setText(FormatUtils.formatYearMonth(item_1.getStartData()));
            }
            if (!AppUtils.isEmptyOrNull(item_1.getPrice())) {
                // The price string is shown with a yuan-per-square-metre unit appended.
                tv_item_comm_price_left.setText(item_1.getPrice() + "元/㎡");
            }
            // The dot is visible only when both the start date and the region name are non-empty;
            // either one blank hides it.
            if (AppUtils.isEmptyOrNull(item_1.getStartData()) || AppUtils.isEmptyOrNull(item_1.getQyname())) {
                dot_left.setVisibility(View.GONE);
            } else {
                dot_left.setVisibility(View.VISIBLE);
            }
        }
        if (item_2 != null) {
            ImagePreset.INSTANCE.displayImage(img_item_right, item_2.getImgurl());

            if (!AppUtils.isEmptyOrNull(item_2.getAddress())) {
                tv_item_comm_name_right.setText(item_2.getAddress());
            }
            if (!AppUtils.isEmptyOrNull(item_2.getQyname())) {
                tv_item_comm_region_right.setText(item_2.getQyname());
            }
            if (!AppUtils.isEmptyOrNull(item_2.getStartData())) {
                tv_item_comm_year_right.setText(FormatUtils.formatYearMonth(item_2.getStartData()));
            }
            if (!AppUtils.isEmptyOrNull(item_2.getPrice())) {
                tv_item_comm_price_right.setText(item_2.getPrice() + "元/㎡");
            }
            if (AppUtils.isEmptyOrNull(item_2.getStartData()) || AppUtils.isEmptyOrNull(item_2.getQyname())) {
                dot_right.setVisibility(View.GONE);
            } else {
                dot_right.setVisibility(View.VISIBLE);
            }
        }

        // New listeners are created on each bind and capture the current beans, so a recycled row
        // opens the community it now shows.
        ll_item1.setOnClickListener(new QuotationLeftClickListener(this, item_1));
        ll_item2.setOnClickListener(new QuotationRightClickListener(this, item_2));
        // Only the first row shows the line_agent_recycler divider; later rows hide it with
        // INVISIBLE.
        if (position > 0) {
            holder.findView(R.id.line_agent_recycler).setVisibility(View.INVISIBLE);
        } else {
            holder.findView(R.id.line_agent_recycler).setVisibility(View.VISIBLE);
        }
    }
}
