/*
 * Keeps the settings layout's padding in step with the Surface's insets. Setting a surface, or a
 * change reported by the observed surface, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and writes the insets as padding. Because
 * setters, change callbacks and the binding pass all share mDirtyFlags, each access to it is
 * synchronized on this.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bananago.speed.R;

public final class DesignSettingsCommonBindingImpl extends DesignSettingsCommonBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // scroll_root is found by its id rather than a binding tag, and lands at index 4 of the
    // bindings array.
    sViewsWithIds.put(R.id.scroll_root, 4);
  }
  // views
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public DesignSettingsCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the size of the bindings array, so indices 0 to 4 are valid.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private DesignSettingsCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (com.github.kr328.clash.design.view.ActivityBarLayout) bindings[2]
      , (android.widget.FrameLayout) bindings[1]
      , (com.github.kr328.clash.design.view.ObservableScrollView) bindings[4]
      );
    // Clears the marker tags used to locate bound views, so the views carry no leftover tags.
    this.activityBarLayout.setTag(null);
    this.content.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Index 3 holds the included activity bar layout; it is bound only when the layout contains
    // it.
    if (bindings[3] != null) {
      CommonActivityBarBinding.bind((View) bindings[3]);
    }
    // Lets the binding be looked up later from its root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR, because the invalidate-all bit already forces every
        // value to be recomputed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 29 is the id of the surface variable
    if (29 == variableId) {
      setSurface((com.github.kr328.clash.design.ui.Surface) variable);
    }
    else {
      // Unknown ids return false so the caller knows this binding has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  public void setSurface(@Nullable com.github.kr328.clash.design.ui.Surface Surface) {
    // Moves the slot-0 observer from the old surface to the new one, so the new surface's changes
    // reach onFieldChange with localFieldId 0.
    updateRegistration(0, Surface);
    this.mSurface = Surface;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered slot; any other id causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeSurface((com.github.kr328.clash.design.ui.Surface) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSurface(com.github.kr328.clash.design.ui.Surface Surface, int fieldId) {
    // 0: whole object changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // 14: insets changed
    else if (fieldId == 14) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // Other properties of Surface do not affect this layout, so no rebind is requested.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    float contentPaddingTop = 0f;
    com.github.kr328.clash.design.ui.Insets insetsInsets = null;
    com.github.kr328.clash.design.ui.Surface surface = mSurface;
    int surfaceInsetsStart = 0;
    int surfaceInsetsTop = 0;
    int surfaceInsetsEnd = 0;
    int surfaceInsetsBottom = 0;

    // The 0x7 mask covers all three flags, so any dirty bit recomputes every value.
    if ((dirtyFlags & 0x7L) != 0) {



            // With a null surface or null insets, every inset stays 0 and the content's top
            // padding is just toolbar_height.
            if (surface != null) {
              // read surface.insets
              insetsInsets = surface.insets;
            }


            // Worked example: top inset 24 and toolbar_height 56 give the activity bar a top
            // padding of 24 and the content a top padding of 80.
            if (insetsInsets != null) {
              // read surface.insets.start
              surfaceInsetsStart = insetsInsets.start;
              // read surface.insets.top
              surfaceInsetsTop = insetsInsets.top;
              // read surface.insets.end
              surfaceInsetsEnd = insetsInsets.end;
              // read surface.insets.bottom
              surfaceInsetsBottom = insetsInsets.bottom;
            }


        // read surface.insets.top + @dimen/toolbar_height
        contentPaddingTop = ((float)(surfaceInsetsTop)) + (content.getResources().getDimension(R.dimen.toolbar_height));
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The bar clears the top inset, and the content starts below both the inset and the toolbar.
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.activityBarLayout, surfaceInsetsTop);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.content, contentPaddingTop);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.content, surfaceInsetsBottom);
      // Side insets go on the root, so the bar and the content both stay clear of the left and
      // right edges.
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, surfaceInsetsStart);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, surfaceInsetsEnd);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): surface
      flag 1 (0x2L): surface.insets
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
