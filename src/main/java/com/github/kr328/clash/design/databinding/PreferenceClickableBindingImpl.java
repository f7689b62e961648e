/*
 * Binds a clickable preference row, with an icon, a title and a summary inside a LinearLayout
 * root, to the fields of the parent binding. The public constructor maps the views by id. The
 * private constructor hands them to the parent, tags the root with this binding and starts a
 * rebind through invalidateAll. No variables are bound, so each rebind only clears the dirty flag.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bananago.speed.R;

public final class PreferenceClickableBindingImpl extends PreferenceClickableBinding {

    /**
     * Slots 1 to 3 get the icon, title and summary views. Slot 0 is the root, which gives a count
     * of 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.summary_view, 3);
    }

    public PreferenceClickableBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private PreferenceClickableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Summary comes from slot 3 and title from slot 2 to match the parent's parameter order.
        // Swapping them would point the title field at the summary view.
        super(bindingComponent, root
            , (View) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
