/*
 * A Glide target that shows a loaded photo in its ImageView and then records it on
 * EntrustSellFragment. It marks the slot at currentPhotoIndex as selected and stores the URL in
 * the path field for that slot.
 */
package com.valmevan.app.ui.owner;

import android.widget.ImageView;

/**
 * 委托认证图片加载完成后的回调
 */
class EntrustPhotoTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {

    final EntrustSellFragment fragment;
    final String photoUrl;

    EntrustPhotoTarget(EntrustSellFragment ownerFragment, ImageView view, String url) {
        super(view);
        this.fragment = ownerFragment;
        this.photoUrl = url;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        // The superclass call shows the drawable first, and only then is the fragment's state
        // updated.
        super.onResourceReady(resource, glideAnimation);
        // currentPhotoIndex is read when the load finishes, not when it starts, so it must still
        // point at the slot this photo belongs to.
        fragment.photoSelected[fragment.currentPhotoIndex] = true;
        // Index 0 maps to idCardPath1, 1 to idCardPath2 and 2 to propertyPath. Any other index
        // only writes an error log.
        if (fragment.currentPhotoIndex == 0) {
            fragment.idCardPath1 = photoUrl;
        } else if (fragment.currentPhotoIndex == 1) {
            fragment.idCardPath2 = photoUrl;
        } else if (fragment.currentPhotoIndex == 2) {
            fragment.propertyPath = photoUrl;
        } else {
            org.xutils.common.util.LogUtil.e("委托认证照片错误！！");
        }
    }
}
