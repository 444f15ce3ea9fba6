/*
 * Binds a list of TipBean items to rows showing an image resource, a name and a content text. When
 * the list holds a single item whose tupian is 1, a separate no-data layout is used instead. Each
 * content text gets a CharacteristicsClickListener holding this adapter and that text view.
 */
package com.valmevan.app.adapter.housedetails2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.community.model.TipBean;

import java.util.List;

/**
 * 项目的特色
 */
public class CharacteristicsAdapter extends ListBaseAdapter<TipBean> {

    public CharacteristicsAdapter(Context context, List<TipBean> list) {
        super(context, list);
    }
    /**
     * Returns the adapter's own items field rather than a copy, so changes made through it change
     * what the rows bind to.
     */
    public List<TipBean> getList()
    {
    	return this.items;
    }

    @Override
    protected View bindView(View convertView, int position) {
        // The placeholder is chosen only when the list has exactly one item and that item's tupian
        // is 1. A single item with any other tupian, or a list of two or more, takes the normal
        // row path. The placeholder is inflated fresh without reusing convertView.
        if(getCount()==1&&items.get(position).tupian==1) {
            convertView = inflater.inflate(R.layout.layout_agent_no_data,null);
        }else {
            ImageView img;
            TextView textView1;
            TextView textView2;
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_fragment_characteristics_list, null);
            }
            img = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.item_fragment_characteristics_list_img);
            textView1 = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_fragment_characteristics_list_tv);
            textView2 = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_list_tv_ts);
            textView2.setText(items.get(position).tsneirong);
            textView2.setOnClickListener(new CharacteristicsClickListener(this,textView2));

            // tupian is passed straight through as a drawable resource id for the image
            // background.
            img.setBackgroundResource(items.get(position).tupian);

            textView1.setText(items.get(position).tsname);
        }
        return convertView;
    }

}
