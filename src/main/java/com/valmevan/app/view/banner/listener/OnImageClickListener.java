package com.valmevan.app.view.banner.listener;

/**
 * A click on a banner picture; position is the picture's index in the list given to setImages.
 */
public interface OnImageClickListener {
    void onImageClick(int position);
}
