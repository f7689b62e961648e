package com.github.kr328.clash.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

/**
 * Binding rooted at a NestedScrollView that holds two RecyclerViews; the lists scroll inside the
 * outer scroll container. Field order in the constructor must match the argument order, since all
 * views share few types.
 */
public final class ActivityWebNaviBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llMoreClass;

  @NonNull
  public final LinearLayout llMoreHotApp;

  @NonNull
  public final RecyclerView rvClass;

  @NonNull
  public final RecyclerView rvHotApp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Two LinearLayouts and two RecyclerViews share types, so swapping arguments compiles but binds
   * the wrong views.
   */
  public ActivityWebNaviBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull ImageView ivBack, @NonNull LinearLayout llMoreClass,
      @NonNull LinearLayout llMoreHotApp, @NonNull RecyclerView rvClass,
      @NonNull RecyclerView rvHotApp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivBack = ivBack;
    this.llMoreClass = llMoreClass;
    this.llMoreHotApp = llMoreHotApp;
    this.rvClass = rvClass;
    this.rvHotApp = rvHotApp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
