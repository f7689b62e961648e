/*
 * Binds the activity_web_navi_detail layout, whose root view is itself the SwipeRefreshLayout
 * exposed as srl, along with a FrameLayout container and a WebView. bind casts the root first,
 * then finds the two children by id. A missing child ends in an exception naming its id.
 */
package com.github.kr328.clash.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;

public final class ActivityWebNaviDetailBinding implements ViewBinding {
    /**
     * The layout root as SwipeRefreshLayout; it is the same object as srl.
     */
    @NonNull
    public final SwipeRefreshLayout rootView;

    /**
     * Not looked up by id: bind assigns the root itself here, so srl and rootView always refer to
     * one view.
     */
    @NonNull
    public final SwipeRefreshLayout srl;

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final WebView webView;

    public ActivityWebNaviDetailBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout srl,
            @NonNull FrameLayout webContainer, @NonNull WebView webView) {
        this.rootView = rootView;
        this.srl = srl;
        this.webContainer = webContainer;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebNaviDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebNaviDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web_navi_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebNaviDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root of another class throws
            // ClassCastException even if both children exist.
            SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

            // Only two ids are looked up; if webContainer is absent, the WebView lookup never runs
            // and the message names webContainer.
            id = R.id.webContainer;
            FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // rootView and srl are the same reference, passed twice so both fields are filled.
            return new ActivityWebNaviDetailBinding((SwipeRefreshLayout) rootView, srl,
                    webContainer, webView);
        }
        // Converts the missing id into its package:type/entry resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
