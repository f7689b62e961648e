/*
 * Binds a preference row with an icon, a title, a summary and a SwitchMaterial inside a
 * RelativeLayout root. The public constructor gathers the views by id into a five-slot array. The
 * private constructor passes them to the parent, tags the root with this binding and calls
 * invalidateAll. onFieldChange reports no change and no variables exist, so rebinding only resets
 * the dirty flag.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bananago.speed.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class PreferenceSwitchBindingImpl extends PreferenceSwitchBinding {

    /**
     * Slot 0 is the root, so four ids plus the root give the count of 5 used below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.summary_view, 3);
        sViewsWithIds.put(R.id.switch_view, 4);
    }

    public PreferenceSwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private PreferenceSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor: icon, then summary (slot 3), switch (slot 4)
        // and title (slot 2). These casts throw ClassCastException if a view's type in the layout
        // changes.
        super(bindingComponent, root
            , (View) bindings[1]
            , (TextView) bindings[3]
            , (SwitchMaterial) bindings[4]
            , (TextView) bindings[2]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This starts true, because the flags begin with every bit set, and stays true until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
