/*
 * List adapter for sold houses in the same community. It reads the fragment's formerlyHouses on
 * every call, fills one row per house with title, direction, floor, whole-number prices and sign
 * date, and gives each row a click listener that opens that house's sold detail page.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;

class VillageHousesAdapter extends BaseAdapter {
    final HousingDetailInformationFragment fragment;

    VillageHousesAdapter(HousingDetailInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The list is read on each call, so it must not be null, and changes show after
        // notifyDataSetChanged.
        return fragment.formerlyHouses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the house object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled row is reused as is, and empty fields below are cleared so it does not keep
        // the previous house's text.
        if (view == null) {
            // Inflated without a parent, so layout params are not taken from the list.
            view = View.inflate(fragment.getActivity(), R.layout.item_fragment_housing_village_ys, null);
        }
        // Each row bind hides the fragment's soldLayout, so the layout is hidden whenever at least
        // one row is drawn.
        fragment.soldLayout.setVisibility(View.GONE);
        TextView title = (TextView) view.findViewById(R.id.item_fragment_hsv_ys);
        TextView direction = (TextView) view.findViewById(R.id.item_fragment_hsv_direction);
        TextView floor = (TextView) view.findViewById(R.id.item_fragment_hsv_louceng);
        TextView totalPrice = (TextView) view.findViewById(R.id.item_fragment_hsv_zongjia);
        TextView unitPrice = (TextView) view.findViewById(R.id.item_fragment_hsv_danjia);
        TextView signDate = (TextView) view.findViewById(R.id.item_fragment_hsv_data);
        if (!AppUtils.isEmptyOrNull(fragment.formerlyHouses.get(position).getHousetitle())) {
            title.setText(fragment.formerlyHouses.get(position).getHousetitle());
        } else {
            title.setText("");
        }
        if (!AppUtils.isEmptyOrNull(fragment.formerlyHouses.get(position).getHeadingstr())) {
            direction.setText(fragment.formerlyHouses.get(position).getHeadingstr());
        } else {
            direction.setText("");
        }
        if (!AppUtils.isEmptyOrNull(fragment.formerlyHouses.get(position).getFloorstr())) {
            floor.setText(fragment.formerlyHouses.get(position).getFloorstr());
        } else {
            floor.setText("");
        }
        if (!AppUtils.isEmptyOrNull(fragment.formerlyHouses.get(position).getRealprice())) {
            // The price is parsed as a double and cut toward zero, e.g. "123.8" shows as 123万;
            // non-numeric text throws NumberFormatException.
            totalPrice.setText((int) Double.parseDouble(fragment.formerlyHouses.get(position).getRealprice()) + "万");
        } else {
            totalPrice.setText("");
        }
        if (!AppUtils.isEmptyOrNull(fragment.formerlyHouses.get(position).getUnitprice())) {
            // Same truncation, e.g. "45678.9" shows as 45678元/㎡.
            unitPrice.setText((int) Double.parseDouble(fragment.formerlyHouses.get(position).getUnitprice()) + "元/㎡");
        } else {
            unitPrice.setText("");
        }
        if (!AppUtils.isEmptyOrNull(fragment.formerlyHouses.get(position).getSigndate())) {
            // The sign date is shown as stored, with no parsing.
            signDate.setText("签约日期：" + fragment.formerlyHouses.get(position).getSigndate());
        } else {
            signDate.setText("");
        }


        // A new listener is set on each bind, replacing the old one, so a recycled row opens the
        // house now at this position.
        view.setOnClickListener(new SoldHouseClickListener(this, position));
        return view;
    }
}
