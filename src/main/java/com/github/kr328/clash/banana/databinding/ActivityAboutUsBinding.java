package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the about-us screen; every field is set once in the constructor and never
 * reassigned, so a caller holding this object always sees the same views.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvServiceTerms;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  public ActivityAboutUsBinding(@NonNull LinearLayout rootView_, @NonNull ImageView ivBack,
      @NonNull TextView tvAppName, @NonNull TextView tvServiceTerms, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion) {
    this.rootView_ = rootView_;
    this.ivBack = ivBack;
    this.tvAppName = tvAppName;
    this.tvServiceTerms = tvServiceTerms;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root layout, the view an activity passes to setContentView; the field keeps a
    // trailing underscore, so code that reads it must use that name.
    return rootView_;
  }
}
