/*
 * Wraps an inflated dialog layout that holds a TextInputLayout and its TextInputEditText, and
 * exposes both views through the parent binding. The public constructor collects the views with
 * mapBindings. The private constructor passes them on, tags the root with this binding and calls
 * invalidateAll. There are no variables or observed fields, so a rebind only resets the dirty
 * flag.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bananago.speed.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogTextFieldBindingImpl extends DialogTextFieldBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the count
     * passed to mapBindings is 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_layout, 1);
        sViewsWithIds.put(R.id.text_field, 2);
    }

    public DialogTextFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DialogTextFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, edit text before layout, not the
        // slot order.
        super(bindingComponent, root
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Nothing is bound here, so this only clears the flag that makes hasPendingBindings return
        // true.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
