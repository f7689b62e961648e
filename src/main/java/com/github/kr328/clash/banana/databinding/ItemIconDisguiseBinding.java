/*
 * Binds the item_icon_disguise layout: a LinearLayout root holding a FrameLayout, an ImageView and
 * a TextView. inflate builds the tree and passes its root to bind, which finds the three children
 * by id in field order before constructing the binding. The first id without a view ends binding
 * with an exception naming that id.
 */
package com.github.kr328.clash.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;

public final class ItemIconDisguiseBinding implements ViewBinding {

    /**
     * Root view of the item, typed LinearLayout because of the cast in bind; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout flIconContainer;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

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

    @NonNull
    public static ItemIconDisguiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIconDisguiseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the item root that bind needs, while parent,
        // typically the list container, can still provide layout parameters.
        View root = inflater.inflate(R.layout.item_icon_disguise, parent, false);
        // Manual attach; parent must be non-null whenever this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first of flIconContainer, ivIcon and tvName that is
     * missing under rootView.
     */
    @NonNull
    public static ItemIconDisguiseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out of this block jumps to the error code below, and id tells it which lookup
        // failed.
        missingId: {
            // Lookups run in field order; if flIconContainer is absent, neither of the other two
            // lookups runs and the message names flIconContainer.
            id = R.id.flIconContainer;
            FrameLayout flIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (flIconContainer == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all three children exist; the root is cast to LinearLayout here.
            return new ItemIconDisguiseBinding((LinearLayout) rootView, flIconContainer, ivIcon,
                    tvName);
        }
        // Converts the failed id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
