/*
 * Two image helpers: a Base64-to-Bitmap decoder, and a banner loader that maps a numeric type to
 * an ImagePreset for display.
 */
package com.valmevan.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.banner.loader.ImageLoader;

public class ImageUtils {


    /**
     * Returns null when the text is not valid Base64, since that exception is swallowed, or when
     * the bytes do not decode to an image.
     */
    public static Bitmap decodeBase64(String imgCode) {
        Bitmap bitmap = null;
        try {
            byte[] decode = Base64.decode(imgCode, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
        }
        return bitmap;
    }


    /**
     * banner图片加载器
     */
    public static class BannerImageLoader extends ImageLoader {
        private int type = 1;//1找房,2小区

        /**
         * @param type 1为找房，2为小区
         */
        public BannerImageLoader(int type) {
            this.type = type;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path must be a String or the cast throws; any type other than 1 or 2 only logs and
            // leaves the view unchanged.
            if (type == 1) {
                ImagePreset.HOUSE_BIG.displayImage(imageView, (String) path);
            } else if (type == 2) {
                ImagePreset.COMMUNITY_BIG.displayImage(imageView, (String) path);
            } else {
                org.xutils.common.util.LogUtil.e("错误类型");
            }
        }
    }

}
