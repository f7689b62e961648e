/*
 * Binds R.layout.activity_lines, a FrameLayout root, to typed fields for four ImageViews, a
 * RecyclerView and three TextViews. inflate delegates to bind, which resolves each child in a
 * fixed order. The first id not found ends the scan and is named in a NullPointerException;
 * otherwise the holder is built once with final references.
 */
package com.github.kr328.clash.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bananago.speed.R;

public final class ActivityLinesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView fabRefresh;

  @NonNull
  public final ImageView fabSpeedTest;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final RecyclerView rvLines;

  @NonNull
  public final TextView tvSafeMode;

  @NonNull
  public final TextView tvSpeedMode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views without checking them; bind is the path that ensures each one exists.
   */
  public ActivityLinesBinding(@NonNull FrameLayout rootView, @NonNull ImageView fabRefresh,
      @NonNull ImageView fabSpeedTest, @NonNull ImageView ivBack, @NonNull ImageView ivHelp,
      @NonNull RecyclerView rvLines, @NonNull TextView tvSafeMode, @NonNull TextView tvSpeedMode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fabRefresh = fabRefresh;
    this.fabSpeedTest = fabSpeedTest;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.rvLines = rvLines;
    this.tvSafeMode = tvSafeMode;
    this.tvSpeedMode = tvSpeedMode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false builds layout params for that parent but defers the add; a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root added above stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLinesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // fabRefresh is tried first, so when it is missing no other id is searched.
      id = R.id.fabRefresh;
      ImageView fabRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fabRefresh == null) {
        break missingId;
      }

      id = R.id.fabSpeedTest;
      ImageView fabSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (fabSpeedTest == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.rvLines;
      // Must be an androidx RecyclerView or a subclass, or the assignment throws
      // ClassCastException.
      RecyclerView rvLines = ViewBindings.findChildViewById(rootView, id);
      if (rvLines == null) {
        break missingId;
      }

      id = R.id.tvSafeMode;
      TextView tvSafeMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeMode == null) {
        break missingId;
      }

      id = R.id.tvSpeedMode;
      TextView tvSpeedMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedMode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new ActivityLinesBinding((FrameLayout) rootView, fabRefresh, fabSpeedTest, ivBack,
          ivHelp, rvLines, tvSafeMode, tvSpeedMode, tvTitle);
    }
    // For a layout missing tvSpeedMode and tvTitle, the scan stops at tvSpeedMode and only that
    // name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
