/*
 * Binds a row laid out under a RelativeLayout root to its key text, value text and delete icon;
 * the layout has no data expressions to evaluate. The static id table assigns each child view a
 * slot in the array that mapBindings fills. The constructor passes the views to the superclass,
 * tags the root with this binding and calls invalidateAll. Dirty flags are the only shared state:
 * invalidateAll sets them, hasPendingBindings tests them and executeBindings resets them, each
 * under the instance lock.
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

public final class AdapterEditableTextMapBindingImpl extends AdapterEditableTextMapBinding {

    /**
     * Slot 0 is reserved for the root, so child ids use 1 to 3, all below the size of 4 given to
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.key_view, 1);
        sViewsWithIds.put(R.id.value_view, 2);
        sViewsWithIds.put(R.id.delete_view, 3);
    }

    public AdapterEditableTextMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // For example, the view with id key_view lands in bindings[1] and delete_view in
        // bindings[3].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private AdapterEditableTextMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the delete icon first, so the arguments read slots 3, 1, 2 rather
        // than slot order.
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwriting with a single bit still leaves the flags nonzero, which is what
                // hasPendingBindings checks.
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
        // Nothing observable is bound here, so changes never trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to zero makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // all bindings start out dirty
    public long mDirtyFlags = 0xffffffffffffffffL;
}
