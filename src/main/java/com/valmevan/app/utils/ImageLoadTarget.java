package com.valmevan.app.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 图片加载处理
 */
class ImageLoadTarget extends com.bumptech.glide.e.b.j<Bitmap> {
    final ShareHelper owner;
    final boolean isRound;

    ImageLoadTarget(ShareHelper owner, boolean isRound) {
        this.owner = owner;
        this.isRound = isRound;
    }

    /**
     * On failure the error drawable is converted, so the owner always receives a bitmap, with the
     * same isRound flag either way.
     */
    @Override
    public void a(Exception e, Drawable errorDrawable) {
        Bitmap bmp = ShareHelper.drawableToBitmap(errorDrawable);
        ShareHelper.access$3800(owner, bmp, isRound);
    }

    @Override
    public void a(Bitmap resource, com.bumptech.glide.e.a.c<? super Bitmap> glideAnimation) {
        ShareHelper.access$3800(owner, resource, isRound);
    }
}
