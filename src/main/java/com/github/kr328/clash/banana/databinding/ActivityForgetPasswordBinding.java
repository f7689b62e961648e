/*
 * Binds the forget-password layout, rooted in a NestedScrollView, to four EditTexts, a back
 * ImageView, a BLLinearLayout and a TextView. inflate loads R.layout.activity_forget_password and
 * hands the tree to bind. bind resolves the children in a set order and either builds the holder
 * or throws naming the first id it did not find.
 */
package com.github.kr328.clash.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;
import com.noober.background.view.BLLinearLayout;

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
   * Stores the given views unchecked; only bind verifies that they exist.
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
    this.tvEmailCode = tvEmailCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only; attaching happens in the next lines.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup jumps past the return to the throw after it.
    missingId: {
      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEmailCheck;
      EditText etEmailCheck = ViewBindings.findChildViewById(rootView, id);
      if (etEmailCheck == null) {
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

      id = R.id.llBottom;
      BLLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvEmailCode;
      TextView tvEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailCode == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root must be a NestedScrollView or this cast throws.
      return new ActivityForgetPasswordBinding((NestedScrollView) rootView, etConfirmPassword,
          etEmail, etEmailCheck, etPassword, ivBack, llBottom, tvEmailCode);
    }
    // Example: a layout lacking etEmailCheck passes etConfirmPassword and etEmail, then stops, so
    // the message names etEmailCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
