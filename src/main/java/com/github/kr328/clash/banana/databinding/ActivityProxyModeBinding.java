/*
 * Binds R.layout.activity_proxy_mode, a LinearLayout root with a back ImageView, a RecyclerView
 * and a title TextView, to typed fields. inflate passes the tree to bind, which resolves the three
 * ids in order and throws with the name of the first one not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;

public final class ActivityProxyModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvProxyMode;

  @NonNull
  public final TextView tvTitle;

  public ActivityProxyModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvProxyMode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvProxyMode = rvProxyMode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProxyModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProxyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; a null parent with attachToParent true fails at the
    // addView below.
    View root = inflater.inflate(R.layout.activity_proxy_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws from bind, possibly after the root was added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProxyModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvProxyMode;
      // Needs an androidx RecyclerView or a subclass at rvProxyMode; another class throws
      // ClassCastException here.
      RecyclerView rvProxyMode = ViewBindings.findChildViewById(rootView, id);
      if (rvProxyMode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityProxyModeBinding((LinearLayout) rootView, ivBack, rvProxyMode, tvTitle);
    }
    // Builds the message from the id of the lookup that failed, such as rvProxyMode when it is the
    // first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
