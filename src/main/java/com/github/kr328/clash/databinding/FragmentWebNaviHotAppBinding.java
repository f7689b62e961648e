/*
 * Binds the fragment_web_navi_hot_app layout, whose root is itself a RecyclerView with no children
 * to resolve. bind therefore does no id lookups and cannot report a missing view; it only checks
 * and casts the root.
 */
package com.github.kr328.clash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bananago.speed.R;

public final class FragmentWebNaviHotAppBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  public FragmentWebNaviHotAppBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebNaviHotAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebNaviHotAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_navi_hot_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebNaviHotAppBinding bind(@NonNull View rootView) {
    // The explicit null check gives a message naming rootView. A root that is not a RecyclerView
    // instead fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rv = (RecyclerView) rootView;

    // rootView and rv are the same object.
    return new FragmentWebNaviHotAppBinding((RecyclerView) rootView, rv);
  }
}
