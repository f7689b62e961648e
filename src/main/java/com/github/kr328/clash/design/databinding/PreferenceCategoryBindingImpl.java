/*
 * Binds a category header whose root view is itself the TextView, and on each rebind sets its
 * start padding from two dimension resources. The constructor tags the root and calls
 * invalidateAll, which marks bit 0x1 dirty and requests a rebind. executeBindings then takes and
 * clears the flags under the lock, and applies the padding only if that bit was set.
 */
package com.github.kr328.clash.design.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bananago.speed.R;

public final class PreferenceCategoryBindingImpl extends PreferenceCategoryBinding {

    public PreferenceCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root
            , (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.textView.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means an invalidateAll that runs concurrently
            // sets the flag again for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // indent by the header component size plus a margin on each side
            float componentSize = textView.getResources().getDimension(R.dimen.item_header_component_size);
            // For example, a margin of 16px and a component size of 24px give 16 × 2 + 24 = 56px
            // of start padding.
            ViewBindingAdapter.setPaddingStart(this.textView, textView.getResources().getDimension(R.dimen.item_header_margin) * 2.0F + componentSize);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
