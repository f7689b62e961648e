package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the line-list screen; the refresh and speed-test controls are ImageViews
 * despite the fab prefix.
 */
public final class ActivityLinesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView fabRefresh;

  @NonNull
  public final ImageView fabSpeedTest;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final RecyclerView rvLines;

  @NonNull
  public final TextView tvSafeMode;

  @NonNull
  public final TextView tvSpeedMode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Four ImageViews and three TextViews come in a row and are matched by position, so swapping
   * refresh, speed test, back or help compiles and binds the wrong view.
   */
  public ActivityLinesBinding(@NonNull FrameLayout rootView, @NonNull ImageView fabRefresh,
      @NonNull ImageView fabSpeedTest, @NonNull ImageView ivBack, @NonNull ImageView ivHelp,
      @NonNull RecyclerView rvLines, @NonNull TextView tvSafeMode, @NonNull TextView tvSpeedMode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fabRefresh = fabRefresh;
    this.fabSpeedTest = fabSpeedTest;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.rvLines = rvLines;
    this.tvSafeMode = tvSafeMode;
    this.tvSpeedMode = tvSpeedMode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the FrameLayout root, which allows the controls to sit over the list.
    return rootView;
  }
}
