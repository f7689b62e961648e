package com.github.kr328.clash.banana.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

/**
 * Holds the views of the icon-disguise screen: a back button, a list of icons and a restore
 * button.
 */
public final class ActivityIconDisguiseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final BLTextView tvRestore;

  /**
   * The argument types differ, so a mix-up in order fails to compile.
   */
  public ActivityIconDisguiseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvIcons, @NonNull BLTextView tvRestore) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvIcons = rvIcons;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout root.
    return rootView;
  }
}
