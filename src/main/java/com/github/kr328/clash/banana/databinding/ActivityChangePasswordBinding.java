package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;

/**
 * Holds the views of the change-password screen; all fields are final and set once.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The three password fields share a type, so their order in the constructor is all that tells
   * them apart.
   */
  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConfirmPassVisiable;

  @NonNull
  public final ImageView ivNewPassVisiable;

  @NonNull
  public final ImageView ivOldPassVisiable;

  @NonNull
  public final BLLinearLayout llBottom;

  /**
   * The parameter order is confirm, old, new for both the EditTexts and the visibility toggles;
   * keep the two orders the same when adding a field, since a swap still compiles.
   */
  public ActivityChangePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etConfirmPassword, @NonNull EditText etOldPassword,
      @NonNull EditText etPassword, @NonNull ImageView ivBack,
      @NonNull ImageView ivConfirmPassVisiable, @NonNull ImageView ivNewPassVisiable,
      @NonNull ImageView ivOldPassVisiable, @NonNull BLLinearLayout llBottom) {
    this.rootView = rootView;
    this.etConfirmPassword = etConfirmPassword;
    this.etOldPassword = etOldPassword;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.ivConfirmPassVisiable = ivConfirmPassVisiable;
    this.ivNewPassVisiable = ivNewPassVisiable;
    this.ivOldPassVisiable = ivOldPassVisiable;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the scroll view root.
    return rootView;
  }
}
