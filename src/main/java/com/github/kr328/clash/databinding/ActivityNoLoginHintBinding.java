package com.github.kr328.clash.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

/**
 * Binding with a LinearLayout root; the three action buttons are BLTextView instances, so they
 * must be typed as that class here.
 */
public final class ActivityNoLoginHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BLTextView tvBind;

  @NonNull
  public final BLTextView tvLogin;

  @NonNull
  public final BLTextView tvRegister;

  @NonNull
  public final TextView tvTitle;

  public ActivityNoLoginHintBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull BLTextView tvBind, @NonNull BLTextView tvLogin, @NonNull BLTextView tvRegister,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvBind = tvBind;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.tvTitle = tvTitle;
  }

  /**
   * Always returns the LinearLayout given to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
