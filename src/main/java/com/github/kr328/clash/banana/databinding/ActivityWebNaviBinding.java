package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.youth.banner.Banner;

/**
 * Final references to these views. rvClass and rvHotApp share a type, as do llMoreClass and
 * llMoreHotApp, so the compiler cannot catch a mix-up between them.
 */
public final class ActivityWebNaviBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final BLLinearLayout llContent;

    @NonNull
    public final LinearLayout llMoreClass;

    @NonNull
    public final LinearLayout llMoreHotApp;

    @NonNull
    public final RecyclerView rvClass;

    @NonNull
    public final RecyclerView rvHotApp;

    @NonNull
    public final TextView tvTitle;

    /**
     * Each argument is stored as given, with no checks, in this fixed order.
     */
    public ActivityWebNaviBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
            @NonNull ImageView ivBack, @NonNull BLLinearLayout llContent, @NonNull LinearLayout llMoreClass,
            @NonNull LinearLayout llMoreHotApp, @NonNull RecyclerView rvClass, @NonNull RecyclerView rvHotApp,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.banner = banner;
        this.ivBack = ivBack;
        this.llContent = llContent;
        this.llMoreClass = llMoreClass;
        this.llMoreHotApp = llMoreHotApp;
        this.rvClass = rvClass;
        this.rvHotApp = rvHotApp;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the NestedScrollView given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
