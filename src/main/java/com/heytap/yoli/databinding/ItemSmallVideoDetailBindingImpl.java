/*
 * Ties a small-video item layout to its view objects and keeps the dirty-flag bookkeeping, but
 * pushes no data into any view. The public constructor has mapBindings collect three views, passes
 * the praise page and video view up to the superclass, keeps the root frame, and invalidates once.
 * The other methods only set, test and clear a single pending-rebind bit.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

public class ItemSmallVideoDetailBindingImpl extends ItemSmallVideoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view found by id to its slot in the bindings array; slot 0 is left for the
        // root frame.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_root, 1);
        sViewsWithIds.put(R.id.playback_view, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout itemRoot;

    public ItemSmallVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 to 2, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSmallVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.heytap.yoli.small.detail.ui.praiseEffect.SmallVideoPage) bindings[1]
            , (com.heytap.yoli.small.detail.ui.SmallVideoView) bindings[2]
            );
        this.itemRoot = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that marked the root for lookup, once the view has been found.
        this.itemRoot.setTag(null);
        setRootTag(root);
        // Sets the rebind bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock; with no data-driven views, clearing them
            // is the only effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observed field can ever match
        // here.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
