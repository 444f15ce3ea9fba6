/*
 * Routes a tap on a house banner image. If the given ImageView is visible and the first image is
 * tapped, it builds a 3D viewer URL from the HouseDetail and opens SeeHouse3DActivity with the
 * share and house context. Any other tap opens BrowsePicturesActivity at the tapped index for a
 * result. The ImageView's visibility, set by the page listener, picks the path.
 */
package com.valmevan.app.view.banner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.broker.HouseDetail;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.community.BrowsePicturesActivity;
import com.valmevan.app.ui.housingdetails.SeeHouse3DActivity;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.banner.listener.OnImageClickListener;

import java.io.Serializable;
import java.util.List;

final class HouseImageClickListener implements OnImageClickListener {
    final ImageView imageView;
    final HouseDetail house;
    final ShareContent houseContext;
    final ParamHouse propertyContext;
    final Activity activity;
    final CollectUtills collector;
    final List urls;
    
    HouseImageClickListener(ImageView imageView, HouseDetail house, ShareContent houseContext,
            ParamHouse propertyContext, Activity activity, CollectUtills collector, List urls) {
        this.imageView = imageView;
        this.house = house;
        this.houseContext = houseContext;
        this.propertyContext = propertyContext;
        this.activity = activity;
        this.collector = collector;
        this.urls = urls;
    }
    
    @Override
    public void onImageClick(int position) {
        if (imageView.getVisibility() == View.VISIBLE) {
            // With the 3D badge shown, the first page opens the 3D view
            if (position == 0) {
                Bundle b = new Bundle();
                
                // The separator depends on whether the 3D URL already holds a query: a URL ending
                // in ?v=1 gets &title=, one without a ? gets ?title=.
                if (house.getImg3durl().contains("?")) {
                    b.putString("url", house.getImg3durl() + "&title=" + house.getHousetitle() + "&hid="
                            + house.getHousesid() +"&cid="+house.getCityid());
                } else {
                    b.putString("url", house.getImg3durl() + "?title=" + house.getHousetitle() + "&hid="
                            + house.getHousesid() +"&cid="+house.getCityid());
                }
                
                b.putString("hid", house.getHousesid());
                // Both context objects are keyed by their class simple names, so the receiving
                // activity must read them with those same keys.
                b.putSerializable(ShareContent.class.getSimpleName(), houseContext);
                b.putString("houseTitle", house.getHousetitle());
                b.putSerializable(ParamHouse.class.getSimpleName(), propertyContext);
                ((BaseActivity) activity).openActivityWithExtras(SeeHouse3DActivity.class, b);
                
                // Records event 148 through the collector after the 3D view has been opened.
                collector.collect(148);
            } else {
                // Badge shown but not the first image: opens the browser through BaseActivity with
                // a transition, passing the same extras as the plain branch below.
                Bundle bundle = new Bundle();
                bundle.putSerializable("image_urls", (Serializable) urls);
                bundle.putInt("image_index", position);
                ((BaseActivity) activity).openActivityForResultWithTransition(BrowsePicturesActivity.class, 
                        BannerHelper.REQUEST_CODE_BROWSE, bundle);
            }
        } else {
            Intent intent = new Intent(activity, BrowsePicturesActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("image_urls", (Serializable) urls);
            mBundle.putInt("image_index", position);
            intent.putExtras(mBundle);
            activity.startActivityForResult(intent, BannerHelper.REQUEST_CODE_BROWSE);
        }
    }
}
