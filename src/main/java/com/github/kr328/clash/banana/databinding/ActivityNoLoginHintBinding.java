package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Holds the views of the screen shown before sign-in, with bind, login and register choices.
 */
public final class ActivityNoLoginHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BLLinearLayout llBottom;

  @NonNull
  public final BLTextView tvBind;

  @NonNull
  public final BLTextView tvLogin;

  @NonNull
  public final BLTextView tvRegister;

  @NonNull
  public final TextView tvTitle;

  /**
   * The bind, login and register buttons are all BLTextViews given in that order; a swap between
   * them compiles and crosses their actions.
   */
  public ActivityNoLoginHintBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull BLLinearLayout llBottom, @NonNull BLTextView tvBind, @NonNull BLTextView tvLogin,
      @NonNull BLTextView tvRegister, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.tvBind = tvBind;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout root.
    return rootView;
  }
}
