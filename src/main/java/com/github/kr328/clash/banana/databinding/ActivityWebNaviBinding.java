/*
 * Binds the activity_web_navi layout, whose root is a NestedScrollView holding a Banner, a back
 * icon, a BLLinearLayout container, two LinearLayouts, two RecyclerViews and a title TextView.
 * inflate creates the tree and passes its root to bind. bind finds the eight children by id in
 * field order, casts the root, and builds the binding. If any id has no view, bind throws before a
 * binding exists, naming the first such id.
 */
package com.github.kr328.clash.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;
import com.noober.background.view.BLLinearLayout;
import com.youth.banner.Banner;

public final class ActivityWebNaviBinding implements ViewBinding {
    /**
     * Top-level view returned by getRoot; bind casts the passed root to NestedScrollView.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Typed Banner; the view found under R.id.banner must be that class or bind throws
     * ClassCastException.
     */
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
     * Assigns the root and the eight children directly; the guarantee that none is missing comes
     * from bind.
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebNaviBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebNaviBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so inflate returns the layout root; attaching inside inflate
        // would return parent instead.
        View root = inflater.inflate(R.layout.activity_web_navi, parent, false);
        // With attachToParent true, parent receives the root through addView, so parent must be
        // non-null in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the eight required children under rootView and throws NullPointerException for the
     * first one missing, or ClassCastException for a view of the wrong class.
     */
    @NonNull
    public static ActivityWebNaviBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out of this block jumps to the shared error code below, with id naming the
        // lookup that found nothing.
        missingId: {
            // The first lookup; a missing banner stops binding at once, and the seven remaining
            // lookups are skipped.
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llContent;
            BLLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llMoreClass;
            LinearLayout llMoreClass = ViewBindings.findChildViewById(rootView, id);
            if (llMoreClass == null) {
                break missingId;
            }

            id = R.id.llMoreHotApp;
            LinearLayout llMoreHotApp = ViewBindings.findChildViewById(rootView, id);
            if (llMoreHotApp == null) {
                break missingId;
            }

            id = R.id.rvClass;
            RecyclerView rvClass = ViewBindings.findChildViewById(rootView, id);
            if (rvClass == null) {
                break missingId;
            }

            id = R.id.rvHotApp;
            RecyclerView rvHotApp = ViewBindings.findChildViewById(rootView, id);
            if (rvHotApp == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight children were found; the root is cast to
            // NestedScrollView only now.
            return new ActivityWebNaviBinding((NestedScrollView) rootView, banner, ivBack,
                    llContent, llMoreClass, llMoreHotApp, rvClass, rvHotApp, tvTitle);
        }
        // Maps the failed id to its package:type/entry resource name so the exception message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
