/*
 * Binds the change-password layout, rooted in a NestedScrollView, to three EditTexts, four
 * ImageViews and a BLLinearLayout. inflate loads R.layout.activity_change_password and delegates
 * to bind. bind looks up the children in a fixed sequence and throws naming the first one missing;
 * no other state is kept.
 */
package com.github.kr328.clash.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;
import com.noober.background.view.BLLinearLayout;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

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
   * Accepts the views as given with no checks; bind is the path that guarantees each one is
   * present.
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
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied without attaching; a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any absent child throws from bind after a possible addView, which leaves the root in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // First lookup; if etConfirmPassword is absent, none of the others are searched.
      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Lookups only confirm that a view with the id exists and has the expected type; nothing
      // about its visibility or content is checked.
      id = R.id.ivConfirmPassVisiable;
      ImageView ivConfirmPassVisiable = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmPassVisiable == null) {
        break missingId;
      }

      id = R.id.ivNewPassVisiable;
      ImageView ivNewPassVisiable = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPassVisiable == null) {
        break missingId;
      }

      id = R.id.ivOldPassVisiable;
      ImageView ivOldPassVisiable = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPassVisiable == null) {
        break missingId;
      }

      id = R.id.llBottom;
      BLLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView.
      return new ActivityChangePasswordBinding((NestedScrollView) rootView, etConfirmPassword,
          etOldPassword, etPassword, ivBack, ivConfirmPassVisiable, ivNewPassVisiable,
          ivOldPassVisiable, llBottom);
    }
    // If two ids are absent, say etPassword and llBottom, only etPassword is reported, because the
    // scan stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
