/*
 * Glide target that passes the loaded Bitmap to ShareHelper.shareWechat with the stored isRound
 * flag. If loading fails, it converts the error drawable to a bitmap and shares that instead.
 */
package com.valmevan.app.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 图片加载处理
 */
class ImageLoadTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ShareHelper owner;
    final boolean isRound;

    ImageLoadTarget(ShareHelper owner, boolean isRound) {
        this.owner = owner;
        this.isRound = isRound;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        Bitmap bmp = ShareHelper.drawableToBitmap(errorDrawable);
        owner.shareWechat(bmp, isRound);
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        owner.shareWechat(resource, isRound);
    }
}
