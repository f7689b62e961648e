package com.github.kr328.clash.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Root and srl have the same type; both references are stored separately even when they point at
 * one view.
 */
public final class ActivityWebNaviDetailBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final WebView webView;

  /**
   * The same SwipeRefreshLayout may be passed for both parameters.
   */
  public ActivityWebNaviDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout srl, @NonNull WebView webView) {
    this.rootView = rootView;
    this.srl = srl;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
