package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Holds the views of the payment screen; llExtra is a plain LinearLayout, kept apart from the
 * styled llBottom.
 */
public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BLLinearLayout llBottom;

  @NonNull
  public final LinearLayout llExtra;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLTextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvName, tvPrice and tvTitle are all TextViews, matched only by position, so swapping them
   * compiles and shows the wrong text in each.
   */
  public ActivityPayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull BLLinearLayout llBottom, @NonNull LinearLayout llExtra, @NonNull TextView tvName,
      @NonNull BLTextView tvPay, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.llExtra = llExtra;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the FrameLayout root.
    return rootView;
  }
}
