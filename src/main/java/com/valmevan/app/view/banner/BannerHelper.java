/*
 * Fills a banner layout inside a given view. Each method first sets the pager container's height
 * from the first entry of the screen size. The method then either configures and starts the Banner
 * with image URLs or, in setupSingleImage, adds one stretched ImageView. The two Banner methods
 * differ only in the click and page listeners they attach.
 */
package com.valmevan.app.view.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.broker.HouseDetail;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ImageUtils;
import com.valmevan.app.utils.yfxmd.CollectUtills;

import java.util.List;

public class BannerHelper {
    /**
     * Request code used when the click listeners open BrowsePicturesActivity for a result, so the
     * calling activity can match the returned result.
     */
    public static final int REQUEST_CODE_BROWSE = 0xC9;

    public static void setupBanner(Activity activity, View view, List<String> imageUrls, int defaultResId) {
        TextView tvViewpagerInfo = (TextView) view.findViewById(R.id.tv_viewpager_info);
        RelativeLayout rvCommPager = (RelativeLayout) view.findViewById(R.id.rv_comm_pager);
        LinearLayout.LayoutParams paramsRvCommPager = (LinearLayout.LayoutParams) rvCommPager.getLayoutParams();
        // Dividing before multiplying rounds down to a multiple of 53: for a first entry of 1080,
        // 1080 / 75 = 14 and 14 * 53 = 742.
        paramsRvCommPager.height = (AppUtils.getScreenSize((Context) activity)[0] / 75) * 53;
        rvCommPager.setLayoutParams(paramsRvCommPager);

        // The counter starts at 1 of the list size, so an empty list shows 1/0; later updates come
        // from the page change listener.
        tvViewpagerInfo.setText("1/" + imageUrls.size());

        Banner mbanner = (Banner) view.findViewById(R.id.banner);
        mbanner.setStartPosition(0);
        mbanner.setImageLoader(new ImageUtils.BannerImageLoader(defaultResId));
        mbanner.setImages(imageUrls);
        mbanner.setOnImageClickListener(new ImagePreviewListener(activity, imageUrls));
        mbanner.setOnPageChangeListener(new PageIndicatorListener(imageUrls, tvViewpagerInfo));
        mbanner.start();
    }

    /**
     * Same setup as setupBanner, but a tap on the first page can open the 3D view while imv is
     * shown, and page changes show imv on page 1 only when haveHouse3D is true.
     */
    public static void setupBannerWithActions(Activity activity, View view, List<String> imageUrls,
            int defaultResId, ImageView imv, boolean haveHouse3D,
            CollectUtills collUtill, ShareContent houseResult, HouseDetail houseDetail,
            ParamHouse houseDetailResult) {
        TextView tvViewpagerInfo = (TextView) view.findViewById(R.id.tv_viewpager_info);
        RelativeLayout rvCommPager = (RelativeLayout) view.findViewById(R.id.rv_comm_pager);
        LinearLayout.LayoutParams paramsRvCommPager = (LinearLayout.LayoutParams) rvCommPager.getLayoutParams();
        paramsRvCommPager.height = (AppUtils.getScreenSize((Context) activity)[0] / 75) * 53;
        rvCommPager.setLayoutParams(paramsRvCommPager);

        tvViewpagerInfo.setText("1/" + imageUrls.size());

        Banner mbanner = (Banner) view.findViewById(R.id.banner);
        mbanner.setStartPosition(0);
        mbanner.setImageLoader(new ImageUtils.BannerImageLoader(defaultResId));
        mbanner.setImages(imageUrls);
        mbanner.setOnImageClickListener(new HouseImageClickListener(imv, houseDetail, houseResult,
                houseDetailResult, activity, collUtill, imageUrls));
        mbanner.setOnPageChangeListener(new ImageVisibilityListener(haveHouse3D, imv, imageUrls, tvViewpagerInfo));
        mbanner.start();
    }

    /**
     * Shows one drawable in place of a banner; the ImageView is added without removing existing
     * children, so a second call stacks a second image.
     */
    public static void setupSingleImage(Activity activity, View view, int drawableId) {
        TextView tvViewpagerInfo = (TextView) view.findViewById(R.id.tv_viewpager_info);
        RelativeLayout rvCommPager = (RelativeLayout) view.findViewById(R.id.rv_comm_pager);
        LinearLayout.LayoutParams paramsRvCommPager = (LinearLayout.LayoutParams) rvCommPager.getLayoutParams();
        paramsRvCommPager.height = (AppUtils.getScreenSize((Context) activity)[0] / 75) * 53;
        rvCommPager.setLayoutParams(paramsRvCommPager);

        ImageView mImageView = new ImageView(activity);
        RelativeLayout.LayoutParams mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mImageView.setLayoutParams(mRelativeParams);
        mImageView.setImageResource(drawableId);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        rvCommPager.addView(mImageView);
    }
}
