/*
 * Glide transformation that crops a square from the bitmap and paints it as a circle. The square
 * is centered by default, shifted down by setOffsetY, or taken from the top by alignTop. getId
 * encodes that choice because Glide uses it as the cache key of the transformed image.
 */
package com.valmevan.app.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideCircleTransform extends BitmapTransformation {

    private int offsetY = 0;
    private boolean topAligned;

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    public GlideCircleTransform setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public GlideCircleTransform alignTop() {
        this.topAligned = true;
        return this;
    }


    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A 200x300 source gives size 200, x 0 and y 50; offsetY 20 moves the crop to rows 70 to
        // 269. y plus offsetY plus size must stay within the height, or createBitmap throws.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        if (topAligned) {
            // top alignment also discards any vertical offset
            offsetY = 0;
            y = 0;
        }
        source = Bitmap.createBitmap(source, x, y + offsetY, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // The pool may have no matching bitmap, so a new one is allocated.
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + (topAligned ? ".top" : ".offsetY=" + offsetY);
    }
}
