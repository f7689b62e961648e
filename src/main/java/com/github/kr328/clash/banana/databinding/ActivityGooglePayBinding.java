package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the purchase screen, with three tab and column pairs for the premium, super
 * and vip tiers.
 */
public final class ActivityGooglePayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Each column field pairs with the tab field of the same tier; keep the two sets in step when a
   * tier is added or removed.
   */
  @NonNull
  public final LinearLayout llPremiumColumn;

  @NonNull
  public final LinearLayout llSuperColumn;

  @NonNull
  public final LinearLayout llVipColumn;

  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTabPremium;

  @NonNull
  public final TextView tvTabSuper;

  @NonNull
  public final TextView tvTabVip;

  /**
   * The three columns, then the three tabs, go in premium, super, vip order; a change to that
   * order must match at each call, since all three share a type and a swap still compiles.
   */
  public ActivityGooglePayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llPremiumColumn, @NonNull LinearLayout llSuperColumn,
      @NonNull LinearLayout llVipColumn, @NonNull RecyclerView rvPackages, @NonNull TextView tvPay,
      @NonNull TextView tvPrice, @NonNull TextView tvTabPremium, @NonNull TextView tvTabSuper,
      @NonNull TextView tvTabVip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llPremiumColumn = llPremiumColumn;
    this.llSuperColumn = llSuperColumn;
    this.llVipColumn = llVipColumn;
    this.rvPackages = rvPackages;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvTabPremium = tvTabPremium;
    this.tvTabSuper = tvTabSuper;
    this.tvTabVip = tvTabVip;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout root.
    return rootView;
  }
}
