package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;

/**
 * Holds the views of the bind-email screen; all fields are final and set once.
 */
public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditText etPassword;

  /**
   * The field is named etPhone; the name is kept as it stands, so code that reads it must use this
   * name.
   */
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPassVisiable;

  @NonNull
  public final BLLinearLayout llBottom;

  @NonNull
  public final TextView tvLogin;

  /**
   * The parameters are positional; the two EditTexts and two ImageViews share types, so swapping
   * either pair compiles and binds the wrong view.
   */
  public ActivityBindEmailBinding(@NonNull NestedScrollView rootView, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull ImageView ivPassVisiable,
      @NonNull BLLinearLayout llBottom, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivPassVisiable = ivPassVisiable;
    this.llBottom = llBottom;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the scroll view, so the whole form scrolls as one piece.
    return rootView;
  }
}
