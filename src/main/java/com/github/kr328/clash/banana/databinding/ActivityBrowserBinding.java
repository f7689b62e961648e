package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the in-app browser screen; all fields are final and set once in the
 * constructor.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOpenBrowser;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * webContainer and webView are kept as separate fields, so code can reach the FrameLayout and
   * the WebView each directly.
   */
  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final WebView webView;

  /**
   * The three ImageViews come in a row, so a call that swaps them compiles and wires back, close
   * and open-in-browser to the wrong icons.
   */
  public ActivityBrowserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivOpenBrowser, @NonNull ProgressBar pb,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull FrameLayout webContainer,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivOpenBrowser = ivOpenBrowser;
    this.pb = pb;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webContainer = webContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout root.
    return rootView;
  }
}
