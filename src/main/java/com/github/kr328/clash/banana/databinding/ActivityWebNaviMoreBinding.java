package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Final references to these views. vp and magicIndicator are only held here; no link between them
 * is set up.
 */
public final class ActivityWebNaviMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager vp;

    /**
     * Two ImageView and two TextView parameters appear in this order; a swap compiles but binds
     * the wrong field.
     */
    public ActivityWebNaviMoreBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
            @NonNull ImageView ivBack, @NonNull ImageView ivSearch, @NonNull MagicIndicator magicIndicator,
            @NonNull TextView tvSearch, @NonNull TextView tvTitle, @NonNull ViewPager vp) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.magicIndicator = magicIndicator;
        this.tvSearch = tvSearch;
        this.tvTitle = tvTitle;
        this.vp = vp;
    }

    /**
     * Returns the stored LinearLayout root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
