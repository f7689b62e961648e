/*
 * Gives typed access to the activity_splash layout: a FrameLayout root holding one ImageView, one
 * RelativeLayout and three TextViews. inflate builds the tree and calls bind, which finds the five
 * children by id in field order. The constructor runs only once all five are found, and the first
 * missing id is reported by name in an exception.
 */
package com.github.kr328.clash.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;

public final class ActivitySplashBinding implements ViewBinding {
    /**
     * The layout root, held as FrameLayout because bind casts the given view to that class.
     */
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
     * Stores the root and the five children as given, with no checks.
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the splash root, which bind
        // needs, while parent can still supply layout parameters.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // Attaching is done here by hand, so parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding for rootView or throws NullPointerException naming the first of the five
     * ids with no view.
     */
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break inside this block skips the return and goes to the error code, where id is the
        // id whose lookup returned null.
        missingId: {
            id = R.id.ivStartBg;
            ImageView ivStartBg = ViewBindings.findChildViewById(rootView, id);
            if (ivStartBg == null) {
                break missingId;
            }

            id = R.id.rlDefaultBg;
            RelativeLayout rlDefaultBg = ViewBindings.findChildViewById(rootView, id);
            if (rlDefaultBg == null) {
                break missingId;
            }

            // If tvQQ is absent, id is R.id.tvQQ at the break, so the two lookups after it are
            // skipped and the message names tvQQ.
            id = R.id.tvQQ;
            TextView tvQQ = ViewBindings.findChildViewById(rootView, id);
            if (tvQQ == null) {
                break missingId;
            }

            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The root cast to FrameLayout comes after the five lookups, so it only matters once
            // every child exists.
            return new ActivitySplashBinding((FrameLayout) rootView, ivStartBg, rlDefaultBg, tvQQ,
                    tvSkip, tvVersion);
        }
        // Resolves the failed numeric id into its package:type/entry resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
