/*
 * Binds R.layout.activity_no_login_hint, a LinearLayout root, to a back ImageView, a
 * BLLinearLayout, three BLTextViews and a TextView. inflate passes the tree to bind, which
 * resolves the six children in order and either returns the holder or throws with the first id
 * that was missing.
 */
package com.github.kr328.clash.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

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
   * Stores the views as given; no presence or type checks happen here.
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
    return rootView;
  }

  @NonNull
  public static ActivityNoLoginHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoLoginHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are resolved for parent while attaching is left to the next lines; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_no_login_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A throw from bind leaves an already-added root in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNoLoginHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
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

      id = R.id.tvBind;
      // Must resolve to a BLTextView or a subclass; a plain TextView at this id throws
      // ClassCastException.
      BLTextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      BLTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      BLTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityNoLoginHintBinding((LinearLayout) rootView, ivBack, llBottom, tvBind,
          tvLogin, tvRegister, tvTitle);
    }
    // Example: if tvBind and tvTitle are both missing, the message names tvBind, the earlier
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
