package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bananago.speed.R;

/**
 * Data binding for a text field row with a LinearLayout root and icon, action, title and text
 * children. Each child is located once when the binding is built, cast to its type and passed to
 * the base binding. mDirtyFlags tracks pending work: invalidateAll sets it to 1 and requests a
 * rebind, and executeBindings resets it to 0. There are no binding expressions, so rebinding
 * changes no view.
 */
public final class ComponentActionTextFieldBindingImpl extends ComponentActionTextFieldBinding {

    /**
     * Child id to array slot: icon 1, action 2, title 3, text 4. Slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.action_view, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.text_view, 4);
    }

    public ComponentActionTextFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 5 slots, one for the root and four for the children. No included layouts
        // are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Child views are resolved once and handed to the base binding.
    private ComponentActionTextFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base binding's order: action (a FrameLayout in slot 2), icon (1),
        // text (4), title (3).
        super(bindingComponent, root, (FrameLayout) bindings[2], (View) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // The root carries this binding as a tag so it can be retrieved from the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 and the 1 set by invalidateAll both report pending bindings.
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
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
