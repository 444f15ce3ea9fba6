/*
 * Enum of image styles, each holding a placeholder drawable shown while loading and an error
 * drawable shown on failure, which most display methods pass to Glide. Callers pick a constant and
 * call one of its display methods. These differ in the source type (URL, file, resource id), the
 * target (ImageView, view background, custom Glide target, bitmap target) and any transform:
 * circle crops via GlideCircleTransform, rounded ones via GlideRoundTransform, or ratio sizing via
 * BitmapViewTarget. resizeUrl builds sized variants of a URL from the suffix constants.
 */
package com.valmevan.app.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valmevan.app.R;
import com.valmevan.app.utils.DateUtils;

import java.io.File;

public enum ImagePreset {
    INSTANCE(R.mipmap.list_loading_default, R.mipmap.list_defualt),
    AGENT(R.mipmap.v1_no_agenthead_pic, R.mipmap.v1_no_agenthead_pic),
    CUSTOMER(R.mipmap.v1_no_head_pic, R.mipmap.v1_no_head_pic),
    QRCODE(R.mipmap.qr_code, R.mipmap.qr_code),
    USER_PHOTO(R.mipmap.v1_no_head_pic, R.mipmap.v1_no_head_pic),
    HOUSE_BIG(R.mipmap.big_comm_loading, R.mipmap.big_house_defualt),
    COMMUNITY(R.mipmap.list_loading_default, R.mipmap.comm_defualt),
    COMMUNITY_BIG(R.mipmap.big_comm_loading, R.mipmap.big_comm_defualt),
    MAP(R.mipmap.map_default, R.mipmap.map_default),
    MAIN_PAGE_GOOD_HOUSE(R.mipmap.list_loading_default, R.mipmap.v1_main_no_pic),
    MAIN_PAGE_SKILLBAG(R.mipmap.list_loading_default, R.mipmap.v1_main_no_pic),
    SHARE_ONE(R.mipmap.share_web_default, R.mipmap.share_web_default),
    VERIFYCODE(R.mipmap.list_loading_default, R.mipmap.list_loading_default),
    SHARE_TWO(R.mipmap.v1_good_comm, R.mipmap.v1_good_comm),
    TICKET_LIST(R.mipmap.bg_event_enabled, R.mipmap.bg_event_enabled),
    TICKET_LIST_DISABLE(R.mipmap.bg_event_disabled, R.mipmap.bg_event_disabled),
    WEBACTIVITY(R.mipmap.petrolactivity, R.mipmap.petrolactivity);
    /**
     * Suffixes for resizeUrl; for example, resizeUrl(url, SMALL_SIZE) adds _240x180 to the URL.
     */
    public static String MAX_SIZE = "_1200x900";//图片最大尺寸样式
    public static String SMALL_SIZE = "_240x180";

    private int defaultPic;
    private int errorPic;
    private static final String IMAGE_BASE_URL = "";



    ImagePreset(int defaultPic, int errorPic) {
        this.defaultPic = defaultPic;
        this.errorPic = errorPic;
    }

    /**
     * background with image by preset
     *
     * @param view imageview
     * @param url  image url
     */
    public void displayImageInBg(View view, String url, int... sizeArr) {
        // With no sizes, the drawable becomes the view's background through ViewBackgroundTarget.
        // Otherwise sizeArr must hold at least two entries, used as the override width and height.
        // The resized result is what goes to the disk cache, and the loading image is reused for
        // errors.
        if (sizeArr.length == 0) {
            Glide.with(view.getContext())
                    .load(url)
                    .placeholder(defaultPic)
                    .error(errorPic)
                    .into(new ViewBackgroundTarget(this, view));
        } else {
            Glide.with(view.getContext())
                    .load(url)
                    .override(sizeArr[0], sizeArr[1])
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(defaultPic)
                    .error(defaultPic)
                    .into(new ViewBackgroundTarget(this, view));
        }
    }

    /**
     * display image by preset
     *
     * @param imageView imageview
     * @param url       image url
     */
    public void displayImage(ImageView imageView, String url) {
        // A null view is ignored; Glide binds the request to the view's context.
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(defaultPic)
                    .error(errorPic)
                    .into(imageView);
        }
    }

/**
 * 设置加载图片的回调接口。
 *
 * @param imageView 图片组件
 * @param url       图片URL
 */
    public void displayImageWithCallBack(ImageView imageView, String url, RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> listener) {
        if (imageView != null) {
            // The listener sees the load's success or failure first; if it returns true, Glide
            // does not set that result on the view itself.
            Glide.with(imageView.getContext())
                    .load(url)
                    .listener(listener)
                    .placeholder(defaultPic)
                    .error(errorPic)
                    .into(imageView);
        }
    }


    /**
     * display image by preset
     *
     * @param imageView imageview
     * @param url       image url
     */
    public void displayImageNoCache(ImageView imageView, String url) {
        if (imageView != null) {
            // A signature from DateUtils.getCurrentDateTime() becomes part of Glide's cache key.
            // Whenever that string differs from an earlier call's, the earlier cached copy is not
            // reused and the image is loaded again.
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(defaultPic)
                    .error(errorPic)
                    .signature(new com.bumptech.glide.signature.StringSignature(DateUtils.getCurrentDateTime()))
                    .into(imageView);
        }
    }


    public void downloadBm(Context context,String url,SimpleTarget<Bitmap> target){

        // asBitmap makes Glide hand a decoded Bitmap to target instead of a drawable; context ties
        // the request to its lifecycle.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(defaultPic)
                .error(errorPic)
                .into(target);
    }

    /**
     * display image into the given target.
     *
     * @param imageView ImageView the request is bound to.
     * @param url       The URI of the image.
     */
    public void displayImage(ImageView imageView, String url, com.bumptech.glide.request.target.GlideDrawableImageViewTarget target) {
        if (imageView != null) {
            // imageView only supplies the context; the result goes to target, which may be bound
            // to a different view.
            Glide.with(imageView.getContext()).load(url).placeholder(defaultPic).error(errorPic).into(target);
        }
    }

    public void displayGifImage(ImageView imageView, String url) {
        if (imageView != null) {
            // asGif decodes the data as an animated GIF; SOURCE caches the downloaded bytes
            // instead of a resized result.
            Glide.with(imageView.getContext()).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultPic).error(errorPic).into(imageView);
        }
    }

    public void displayImageCircle(ImageView imageView, String url, int... p) {
        if (imageView != null) {
            // p selects the crop: empty centers it, one value is the vertical offset for
            // GlideCircleTransform, and two values override the decode width and height. Three or
            // more values start no load and leave the view unchanged.
            if (p.length == 0) {
                Glide.with(imageView.getContext())
                        .load(url)
                        .placeholder(defaultPic)
                        .error(errorPic)
                        .transform(new GlideCircleTransform(imageView.getContext()))
                        .into(imageView);
            } else if (p.length == 2) {
                Glide.with(imageView.getContext())
                        .load(url)
                        .override(p[0], p[1])
                        .placeholder(defaultPic)
                        .error(errorPic)
                        .transform(new GlideCircleTransform(imageView.getContext()))
                        .into(imageView);
            } else if (p.length == 1) {
                Glide.with(imageView.getContext())
                        .load(url)
                        .placeholder(defaultPic)
                        .error(errorPic)
                        .transform(new GlideCircleTransform(imageView.getContext()).setOffsetY(p[0]))
                        .into(imageView);
            }
        }
    }

    public void displayImageCircleAsOri(ImageView imageView, String url) {
        if (imageView != null) {
            // alignTop takes the circle from the top edge instead of the center.
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(defaultPic)
                    .error(errorPic)
                    .transform(new GlideCircleTransform(imageView.getContext()).alignTop())
                    .into(imageView);
        }
    }

    public void displayImageRound(ImageView imageView, String url) {
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(defaultPic)
                    .error(errorPic)
                    .transform(new GlideRoundTransform(imageView.getContext(), 10))
                    .into(imageView);
        }
    }


    /**
     * Overload for a drawable resource id, with the same centered circle crop.
     */
    public void displayImageCircle(ImageView imageView, int url) {
        if (imageView != null) {
            Glide.with(imageView.getContext()).load(url)
                    .placeholder(defaultPic)
                    .error(errorPic)
                    .transform(new GlideCircleTransform(imageView.getContext())).into(imageView);
        }
    }

    public void displayImageRound(ImageView imageView, int url) {
        if (imageView != null) {
            Glide.with(imageView.getContext()).load(url)
                    .placeholder(defaultPic)
                    .error(errorPic)
                    .transform(new GlideRoundTransform(imageView.getContext(), 10)).into(imageView);
        }
    }

    public void displayImage(ImageView imageView, File file) {
        if (imageView != null) {
            Glide.with(imageView.getContext()).load(file).placeholder(defaultPic).error(errorPic).into(imageView);
        }
    }

    public void displayImage(ImageView imageView, int url) {
        if (imageView != null) {
            Glide.with(imageView.getContext()).load(url).placeholder(defaultPic).error(errorPic).into(imageView);
        }
    }

    /**
     * 仅获取图片宽高比例，等比缩放长。。。
     *
     * @param imageView ImageView
     * @param url       图片URL
     */
    public void displayImageRatio(final ImageView imageView, String url) {
        if (imageView != null) {
            // No placeholder or error image is set. Integer.MIN_VALUE for both sizes is Glide's
            // original-size marker, so BitmapViewTarget gets the bitmap at its full size to size
            // the view.
            Glide.with(imageView.getContext())
                    .load(url)
                    .asBitmap()
                    .into(new BitmapViewTarget(this, Integer.MIN_VALUE, Integer.MIN_VALUE, imageView));
        }
    }


    /**
     * Appends suffix and then repeats the extension from the last dot: a/b.jpg with SMALL_SIZE
     * becomes a/b.jpg_240x180.jpg. An empty or null URL returns an empty string; a URL without a
     * dot gives index -1, and subSequence throws.
     */
    public static String resizeUrl(String sourceUrl, String suffix) {
        StringBuffer result = new StringBuffer();
        if (!TextUtils.isEmpty(sourceUrl)) {
            int index = sourceUrl.lastIndexOf(".");
            result.append(sourceUrl).append(suffix).append(sourceUrl.subSequence(index, sourceUrl.length()));
        }
        org.xutils.common.util.LogUtil.v("拼接好的图片地址是" + result.toString());
        return result.toString();
    }


}
