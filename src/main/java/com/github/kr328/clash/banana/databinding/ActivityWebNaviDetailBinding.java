package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root and srl are both SwipeRefreshLayout and are stored separately; nothing here checks
 * whether they are the same object.
 */
public final class ActivityWebNaviDetailBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final SwipeRefreshLayout srl;

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final WebView webView;

    /**
     * Arguments are stored as given, without checks.
     */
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
}
