package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;

/**
 * Holds the views of the login screen; all fields are final and set once.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPassVisiable;

  @NonNull
  public final BLLinearLayout llBottom;

  /**
   * The terms control is a RadioButton, which a user cannot uncheck by tapping it again, so
   * unchecking has to be done in code.
   */
  @NonNull
  public final RadioButton rbTermService;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  /**
   * tvLogin and tvRegister share a type and sit side by side, so a swap between them compiles and
   * crosses the two actions.
   */
  public ActivityLoginBinding(@NonNull NestedScrollView rootView, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull ImageView ivPassVisiable,
      @NonNull BLLinearLayout llBottom, @NonNull RadioButton rbTermService,
      @NonNull TextView tvLogin, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivPassVisiable = ivPassVisiable;
    this.llBottom = llBottom;
    this.rbTermService = rbTermService;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the scroll view root.
    return rootView;
  }
}
