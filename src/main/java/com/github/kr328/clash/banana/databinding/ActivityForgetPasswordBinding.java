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
 * Holds the views of the forgot-password screen; all fields are final and set once.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etEmailCheck;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BLLinearLayout llBottom;

  @NonNull
  public final TextView tvEmailCode;

  /**
   * The four EditTexts come in a row and are matched only by position, so swapping email, code or
   * either password compiles and binds the wrong input.
   */
  public ActivityForgetPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etConfirmPassword, @NonNull EditText etEmail,
      @NonNull EditText etEmailCheck, @NonNull EditText etPassword, @NonNull ImageView ivBack,
      @NonNull BLLinearLayout llBottom, @NonNull TextView tvEmailCode) {
    this.rootView = rootView;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etEmailCheck = etEmailCheck;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    // The email code control is a TextView, not a Button; clicks on it have to be handled by the
    // caller.
    this.tvEmailCode = tvEmailCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the scroll view root.
    return rootView;
  }
}
