/*
 * Declares the binding for the common settings layout: it exposes that layout's activity bar,
 * content frame and scroll view as fields, plus a bindable Surface that the concrete subclass
 * turns into view padding. Callers get an instance through inflate, then hand it a Surface through
 * the abstract setSurface.
 */
package com.github.kr328.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bananago.speed.R;
import com.github.kr328.clash.design.ui.Surface;
import com.github.kr328.clash.design.view.ActivityBarLayout;
import com.github.kr328.clash.design.view.ObservableScrollView;

public abstract class DesignSettingsCommonBinding extends ViewDataBinding {
  @NonNull
  public final ActivityBarLayout activityBarLayout;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ObservableScrollView scrollRoot;

  @Bindable
  public Surface mSurface;

  public DesignSettingsCommonBinding(Object _bindingComponent, View _root,
      ActivityBarLayout activityBarLayout, FrameLayout content, ObservableScrollView scrollRoot) {
    // The 1 reserves a single observable slot in the binding runtime; the implementation registers
    // the Surface in slot 0.
    super(_bindingComponent, _root, 1);
    this.activityBarLayout = activityBarLayout;
    this.content = content;
    this.scrollRoot = scrollRoot;
  }

  public abstract void setSurface(@Nullable Surface surface);

  @NonNull
  public static DesignSettingsCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    // attachToParent is false, so root only supplies layout parameters; the caller must add the
    // returned root view itself, and the null component selects the default binding component.
    return ViewDataBinding.<DesignSettingsCommonBinding>inflateInternal(inflater, R.layout.design_settings_common, root, false, null);
  }
}
