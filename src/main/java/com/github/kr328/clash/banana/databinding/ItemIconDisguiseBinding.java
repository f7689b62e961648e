package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are final, so an instance stays tied to the views it was built with; other views need a
 * new instance.
 */
public final class ItemIconDisguiseBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout flIconContainer;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    /**
     * Arguments map to fields in this order, and only their positions tell them apart.
     */
    public ItemIconDisguiseBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout flIconContainer,
            @NonNull ImageView ivIcon,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.flIconContainer = flIconContainer;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
