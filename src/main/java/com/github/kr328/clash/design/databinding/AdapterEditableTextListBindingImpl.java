/*
 * Binds a list row laid out under a RelativeLayout root to its text view and delete icon; the
 * layout has no data expressions to evaluate. The static id table tells mapBindings which array
 * slot each child view fills. The constructor hands those views to the superclass, tags the root
 * with this binding and marks it dirty. invalidateAll sets the dirty flags, hasPendingBindings
 * reads them and executeBindings clears them, all under the instance lock.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bananago.speed.R;

public final class AdapterEditableTextListBindingImpl extends AdapterEditableTextListBinding {

    /**
     * Slots start at 1 because slot 0 holds the root, and each slot must stay below the count of 3
     * given to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view, 1);
        sViewsWithIds.put(R.id.delete_view, 2);
    }

    public AdapterEditableTextListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The returned array has length 3, indexed by the slots above: [0] root, [1] text view,
        // [2] delete icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private AdapterEditableTextListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tagging the root lets this binding be found again from its view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One set bit is enough for hasPendingBindings to report true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable variables are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, clearing the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // all bindings start out dirty
    public long mDirtyFlags = 0xffffffffffffffffL;
}
