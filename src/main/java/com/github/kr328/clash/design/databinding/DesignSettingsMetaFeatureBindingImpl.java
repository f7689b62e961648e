/*
 * Generated data binding that pads the meta feature settings screen from the surface insets of the
 * bound design. It also sends a reset request into the design's request channel when the clear
 * view is clicked. Bits in mDirtyFlags record what changed: onFieldChange and invalidateAll set
 * them, executeBindings consumes them, and hasPendingBindings reports whether any remain.
 */
package com.github.kr328.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bananago.speed.R;
import com.github.kr328.clash.design.Design;
import com.github.kr328.clash.design.MetaFeatureSettingsDesign$Request;
import com.github.kr328.clash.design.generated.callback.OnClickListener;
import com.github.kr328.clash.design.generated.callback.OnClickListener$Listener;
import com.github.kr328.clash.design.ui.Insets;
import com.github.kr328.clash.design.ui.Surface;
import com.github.kr328.clash.design.view.ActivityBarLayout;
import com.github.kr328.clash.design.view.ObservableScrollView;

public final class DesignSettingsMetaFeatureBindingImpl extends DesignSettingsMetaFeatureBinding implements OnClickListener$Listener {

    /**
     * Puts the scroll container into slot 5 of the six-slot array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;
    public final OnClickListener mCallback21;
    /**
     * onFieldChange sets bit 1 for any change to the observed surface and bit 4 for its property
     * 14, and invalidateAll sets bit 8. The mask 15 in executeBindings covers all of these bits.
     */
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_root, 5);
    }

    public DesignSettingsMetaFeatureBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 6, null, sViewsWithIds));
    }

    private DesignSettingsMetaFeatureBindingImpl(View view, Object[] objArr) {
        super(null, view, (ActivityBarLayout) objArr[2], (ImageView) objArr[4], (FrameLayout) objArr[1], (ObservableScrollView) objArr[5]);
        this.activityBarLayout.setTag(null);
        this.clearView.setTag(null);
        this.content.setTag(null);
        this.mboundView0 = (CoordinatorLayout) objArr[0];
        this.mboundView0.setTag(null);
        ((RelativeLayout) objArr[3]).setTag(null);
        setRootTag(view);
        // This is the only click callback, with source id 1, and it is attached to the clear view
        // during binding.
        this.mCallback21 = new OnClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        Design design = this.mSelf;
        if (design != null) {
            // The source id is not checked because only one callback exists. trySend does not
            // suspend, and with no bound design the click does nothing.
            design.requests.trySend_JP2dKIU(MetaFeatureSettingsDesign$Request.ResetOverride);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock keeps bits that arrive during this pass
        // for the next rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Design design = this.mSelf;
        int insetsTop = 0;
        Insets insets = null;
        int insetsBottom = 0;
        int insetsStart = 0;
        int insetsEnd = 0;
        float contentPaddingTop = 0.0f;
        if ((dirtyFlags & 15) != 0) {
            Surface surface = design != null ? design.surface : null;
            // Registering the surface as local field 0 makes its change events reach
            // onFieldChange.
            updateRegistration(0, surface);
            if (surface != null) {
                insets = surface.insets;
            }
            if (insets != null) {
                insetsEnd = insets.end;
                insetsBottom = insets.bottom;
                insetsStart = insets.start;
                insetsTop = insets.top;
            }
            // For example, a top inset of 24 px and a toolbar height of 56 px give a content top
            // padding of 80 px. With no insets, the padding equals the toolbar height.
            contentPaddingTop = insetsTop + this.content.getResources().getDimension(R.dimen.toolbar_height);
        }
        if ((dirtyFlags & 15) != 0) {
            ViewBindingAdapter.setPaddingTop(this.activityBarLayout, insetsTop);
            ViewBindingAdapter.setPaddingTop(this.content, contentPaddingTop);
            ViewBindingAdapter.setPaddingBottom(this.content, insetsBottom);
            ViewBindingAdapter.setPaddingStart(this.mboundView0, insetsStart);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, insetsEnd);
        }
        // The listener is attached only after a full invalidation, never on surface changes alone.
        if ((dirtyFlags & 8) != 0) {
            this.clearView.setOnClickListener(this.mCallback21);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the surface registration is tracked, and returning false tells the framework that
        // no rebind is needed.
        if (localFieldId != 0) {
            return false;
        }
        // Field id 0 is the catch-all id for a change to every property.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 14) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }
}
