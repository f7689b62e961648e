package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bananago.speed.R;

/**
 * Data binding for a large label layout with a LinearLayout root and icon, text and subtext
 * children. mapBindings finds each child once and the constructor hands them to the base binding.
 * A single dirty flag drives rebinding: invalidateAll sets it to 1 and schedules a rebind, and
 * executeBindings only resets it to 0, because no expressions are bound.
 */
public final class ComponentLargeActionLabelBindingImpl extends ComponentLargeActionLabelBinding {

    /**
     * Slot numbers for each child id in the mapBindings array; the root sits in slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.text_view, 2);
        sViewsWithIds.put(R.id.subtext_view, 3);
    }

    public ComponentLargeActionLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots cover the root and three children; null stands for no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Child views are resolved once and handed to the base binding.
    private ComponentLargeActionLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base binding expects icon, subtext, text, so slot 3 is passed before slot 2.
        super(bindingComponent, root, (View) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing this binding on the root lets the library look it up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means pending; this is true from construction until the first
            // executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, since there is nothing to copy into views.
            this.mDirtyFlags = 0;
        }
    }
}
