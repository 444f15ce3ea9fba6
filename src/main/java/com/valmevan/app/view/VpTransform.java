package com.valmevan.app.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Card pager transform: the page in the middle is shown full size, its neighbours shrink to
 * MIN_SCALE as they move one page away.
 */
public class VpTransform implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9F;

    @Override
    public void transformPage(View page, float position) {
        if (page == null) {
            return;
        }
        float offset = Math.min(1F, Math.abs(position));
        float scale = 1F - (1F - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
