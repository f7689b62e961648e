package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Final, non-null references to these views; here the root is a FrameLayout.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivStartBg;

    @NonNull
    public final RelativeLayout rlDefaultBg;

    @NonNull
    public final TextView tvQQ;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final TextView tvVersion;

    /**
     * Three TextView arguments come in a row; a swapped pair still compiles, so keep this order.
     */
    public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivStartBg,
            @NonNull RelativeLayout rlDefaultBg, @NonNull TextView tvQQ, @NonNull TextView tvSkip,
            @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.ivStartBg = ivStartBg;
        this.rlDefaultBg = rlDefaultBg;
        this.tvQQ = tvQQ;
        this.tvSkip = tvSkip;
        this.tvVersion = tvVersion;
    }

    /**
     * Returns the stored FrameLayout root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
