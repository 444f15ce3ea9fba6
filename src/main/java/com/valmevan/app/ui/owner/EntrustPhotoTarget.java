package com.valmevan.app.ui.owner;

import android.widget.ImageView;

/**
 * 委托认证图片加载完成后的回调
 */
class EntrustPhotoTarget extends com.bumptech.glide.e.b.e {

    final EntrustSellFragment fragment;
    final String photoUrl;

    EntrustPhotoTarget(EntrustSellFragment ownerFragment, ImageView view, String url) {
        super(view);
        this.fragment = ownerFragment;
        this.photoUrl = url;
    }

    /**
     * The photo slot is taken from currentPhotoIndex when loading completes. 0 fills the first ID
     * card, 1 the second, and 2 the property photo. Any other index only logs.
     */
    @Override
    public void a(com.bumptech.glide.load.resource.b.b_2 resource,
            com.bumptech.glide.e.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> glideAnimation) {
        super.a(resource, glideAnimation);
        fragment.photoSelected[fragment.currentPhotoIndex] = true;
        if (fragment.currentPhotoIndex == 0) {
            fragment.idCardPath1 = photoUrl;
        } else if (fragment.currentPhotoIndex == 1) {
            fragment.idCardPath2 = photoUrl;
        } else if (fragment.currentPhotoIndex == 2) {
            fragment.propertyPath = photoUrl;
        } else {
            org.xutils.b.b.f.b("委托认证照片错误！！");
        }
    }
}
