/*
 * Holds the pictures in its own list and builds a new BannerPagerAdapter on each start, so
 * setImages and the other setters take effect at the next start. The adapter maps its positions to
 * pictures through getRealPosition, and each page's view comes from the ImageLoader. Autoplay is a
 * delayed AutoPlayTask posted on BannerHandler, a main-looper handler. start and
 * onDetachedFromWindow both remove the run queued before.
 */
package com.valmevan.app.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valmevan.app.view.banner.listener.OnImageClickListener;
import com.valmevan.app.view.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture pager that wraps around: pager position 0 shows the last picture and position
 * itemCount + 1 the first, so positions 1..itemCount are the real pictures. start() shows the
 * first (or the start position's) picture and, with more than one picture, plays them on
 * (AutoPlayTask).
 */
public class Banner extends FrameLayout {

    final ViewPager viewPager;
    final BannerHandler handler = new BannerHandler();
    final AutoPlayTask autoPlayTask = new AutoPlayTask(this);
    final List<Object> images = new ArrayList<>();
    boolean autoPlay = true;
    /**
     * This is in milliseconds; start waits this long before the first AutoPlayTask run.
     */
    int interval = 3000;
    int itemCount;
    /**
     * These are pager positions, not picture indexes: 1 is the first picture.
     */
    int currentPosition = 1;
    int startPosition = 1;
    ImageLoader imageLoader;
    OnImageClickListener imageClickListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            // The pictures are copied, and a null list leaves the banner empty.
            images.addAll(imageUrls);
        }
        itemCount = images.size();
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Index (0-based) of the picture shown first. */
    public Banner setStartPosition(int position) {
        // The value is stored as a pager position, one past the picture index.
        this.startPosition = position + 1;
        return this;
    }

    /** The banner draws no indicator of its own; the pages set their own counter. */
    public Banner setBannerStyle(int style) {
        return this;
    }

    public Banner setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
        return this;
    }

    public Banner setOnBannerListener(OnImageClickListener listener) {
        return setOnImageClickListener(listener);
    }

    /** The listener sees pager positions: 1..itemCount for the real pictures. */
    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
        return this;
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    public Banner start() {
        handler.removeTask(autoPlayTask);
        viewPager.setAdapter(new BannerPagerAdapter(this));
        // The start position is clamped to the real pages. With 3 pictures, setStartPosition(5)
        // stores 6 and starts on 3, the last picture; with no pictures the position is 0.
        currentPosition = itemCount == 0 ? 0 : Math.min(Math.max(startPosition, 1), itemCount);
        // Passing false jumps there without a slide.
        viewPager.setCurrentItem(currentPosition, false);
        // A single picture is not played on.
        if (autoPlay && itemCount > 1) {
            handler.postTask(autoPlayTask, interval);
        }
        return this;
    }

    /** Picture index of a pager position. */
    public int getRealPosition(int position) {
        if (itemCount == 0) {
            return 0;
        }
        // With 3 pictures, position 0 gives (-1) % 3 = -1, corrected to 2, the last picture;
        // position 4 gives 0, the first; position 2 gives 1.
        int real = (position - 1) % itemCount;
        return real < 0 ? real + itemCount : real;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the queued task keeps it from running after the banner leaves the window.
        handler.removeTask(autoPlayTask);
        super.onDetachedFromWindow();
    }

    static class BannerHandler extends Handler {
        BannerHandler() {
            super(Looper.getMainLooper());
        }

        void postTask(Runnable task, long delay) {
            postDelayed(task, delay);
        }

        void removeTask(Runnable task) {
            removeCallbacks(task);
        }
    }

    static class BannerPagerAdapter extends PagerAdapter {
        final Banner banner;

        BannerPagerAdapter(Banner banner) {
            this.banner = banner;
        }

        @Override
        public int getCount() {
            // There are two extra pages, one at each end, for the wrap, and no pages at all when
            // there are no pictures.
            return banner.itemCount == 0 ? 0 : banner.itemCount + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each item object is the ImageView itself, since instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Without an image loader, the page is a bare ImageView with nothing displayed.
            ImageView imageView = banner.imageLoader != null
                    ? banner.imageLoader.createImageView(container.getContext())
                    : new ImageView(container.getContext());
            if (banner.imageLoader != null) {
                banner.imageLoader.displayImage(container.getContext(),
                        banner.images.get(banner.getRealPosition(position)), imageView);
            }
            if (banner.imageClickListener != null) {
                // The click listener gets the pager position of this page.
                imageView.setOnClickListener(new BannerClickListener(this, position));
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
