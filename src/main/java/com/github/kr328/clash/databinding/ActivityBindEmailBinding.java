package com.github.kr328.clash.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is a NestedScrollView; every field is final and set once in the
 * constructor, so the views cannot be swapped later.
 */
public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivPassVisiable;

  @NonNull
  public final TextView tvLogin;

  public ActivityBindEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull ImageView ivPassVisiable,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivPassVisiable = ivPassVisiable;
    this.tvLogin = tvLogin;
  }

  /**
   * Returns the same root passed in, never a copy.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
