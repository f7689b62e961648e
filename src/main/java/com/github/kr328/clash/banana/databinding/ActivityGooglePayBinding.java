/*
 * Binds R.layout.activity_google_pay to typed fields: a LinearLayout root holding three column
 * layouts, three tab texts, a RecyclerView, and price and pay texts. inflate delegates to bind,
 * which finds the ten children in a fixed order and throws with the first missing id. The holder
 * keeps only final view references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;

public final class ActivityGooglePayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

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
   * Takes all ten views and the root as given and assigns them without checks.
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
    return rootView;
  }

  @NonNull
  public static ActivityGooglePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGooglePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so its layout params apply; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_google_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws from bind after the root may already be in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGooglePayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Columns are looked up before the RecyclerView and the tabs, so a missing column is
      // reported ahead of a missing tab.
      id = R.id.llPremiumColumn;
      LinearLayout llPremiumColumn = ViewBindings.findChildViewById(rootView, id);
      if (llPremiumColumn == null) {
        break missingId;
      }

      id = R.id.llSuperColumn;
      LinearLayout llSuperColumn = ViewBindings.findChildViewById(rootView, id);
      if (llSuperColumn == null) {
        break missingId;
      }

      id = R.id.llVipColumn;
      LinearLayout llVipColumn = ViewBindings.findChildViewById(rootView, id);
      if (llVipColumn == null) {
        break missingId;
      }

      id = R.id.rvPackages;
      // Assigned to a RecyclerView, so the view at rvPackages must be an androidx RecyclerView or
      // a subclass.
      RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvPackages == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTabPremium;
      TextView tvTabPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPremium == null) {
        break missingId;
      }

      id = R.id.tvTabSuper;
      TextView tvTabSuper = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSuper == null) {
        break missingId;
      }

      id = R.id.tvTabVip;
      TextView tvTabVip = ViewBindings.findChildViewById(rootView, id);
      if (tvTabVip == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityGooglePayBinding((LinearLayout) rootView, ivBack, llPremiumColumn,
          llSuperColumn, llVipColumn, rvPackages, tvPay, tvPrice, tvTabPremium, tvTabSuper,
          tvTabVip);
    }
    // Names whichever id stopped the scan, for instance tvTabSuper when both it and tvTabVip are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
