package com.github.kr328.clash.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * Binding with a LinearLayout root holding a vertical tab layout next to a RecyclerView.
 */
public final class FragmentWebNaviCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final VerticalTabLayout tabLayout;

  /**
   * Both views are required and stored as given.
   */
  public FragmentWebNaviCategoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull VerticalTabLayout tabLayout) {
    this.rootView = rootView;
    this.rv = rv;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
