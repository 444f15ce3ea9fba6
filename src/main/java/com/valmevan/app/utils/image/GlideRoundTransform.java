/*
 * Rounds the corners of a Glide-loaded bitmap by drawing the source through a bitmap shader into a
 * same-sized ARGB_8888 bitmap with drawRoundRect. The bitmap comes from Glide's pool if it has
 * one, or is made new if not. The radius is fixed in pixels when the transform is built, and getId
 * folds it into the transform's identity.
 */
package com.valmevan.app.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Draws the source with its corners rounded by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // dp becomes pixels, so 4 dp at density 3 gives a radius of 12 px.
        radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) return null;
        // The output matches the source size, not outWidth/outHeight, so the shader with CLAMP
        // maps the source one to one. ARGB_8888 keeps the cut corners transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key, so a rounded radius of 12 gives the class name
        // followed by "12".
        return getClass().getName() + Math.round(radius);
    }
}
