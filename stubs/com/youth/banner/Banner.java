/*
 * Unlike the library's Banner, which pages its images in a swipeable ViewPager and can draw
 * indicators, this stub stacks plain image views and only swaps their visibility on a timer.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the banner library's Banner (com.youth.banner 1.x, not served by the registry): it
 * shows its images one at a time, each loaded by the image loader, and moves to the next one after
 * the delay time.
 */
public class Banner extends FrameLayout {
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private int delayTime = 2000;
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            getChildAt(current).setVisibility(View.GONE);
            current = (current + 1) % getChildCount();
            getChildAt(current).setVisibility(View.VISIBLE);
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.images = imageUrls;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner start() {
        removeCallbacks(next);
        removeAllViews();
        current = 0;
        for (int i = 0; i < images.size(); i++) {
            ImageView view = imageLoader.createImageView(getContext());
            view.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            imageLoader.displayImage(getContext(), images.get(i), view);
        }
        if (images.size() > 1) {
            postDelayed(next, delayTime);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
