/*
 * Concrete binding for the auto-play setting layout. It maps the tree into a 3-slot array (root
 * LinearLayout 0, header 1, list view 2) and tracks pending work in the mDirtyFlags mask. Bits are
 * set by invalidateAll (0x2) and by a whole-object change of the header (0x1). executeBindings
 * snapshots and clears them under the lock, then rebinds only the included header. Lifecycle
 * owner, invalidation and pending checks are all forwarded to the header.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAutoPlaySettingBindingImpl extends ActivityAutoPlaySettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 3 must equal the count passed to mapBindings, so that slot 2 exists for the
        // list view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"mine_header"},
            new int[] {1},
            new int[] {com.heytap.browser.video.common.R.layout.mine_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // The list view is found by its id and placed in slot 2; no other view is looked up by id.
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.list_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAutoPlaySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAutoPlaySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the header at id 0. Slot 2 becomes listView and slot 1 becomes
        // mineHeader.
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[2]
            , (com.heytap.browser.video.common.databinding.MineHeaderBinding) bindings[1]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared, and the root is tagged with this
        // binding before invalidateAll schedules the first rebind.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing drops bit 0x1, because the header is invalidated
                // directly on the next line.
                mDirtyFlags = 0x2L;
        }
        mineHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with pending work makes the whole binding report pending, even when this
        // binding's own flags are zero.
        if (mineHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; every id returns true.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included header observe LiveData with the same lifecycle
        // as its parent.
        mineHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingHeader((com.heytap.browser.video.common.databinding.MineHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingHeader(com.heytap.browser.video.common.databinding.MineHeaderBinding SettingHeader, int fieldId) {
        // Only the whole-object id 0 sets bit 0x1 and returns true; any specific property id
        // returns false.
        if (fieldId == com.heytap.yoli.mine.ui.BindingVariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the snapshot and clear happen under the lock, a concurrent change sets new
            // bits after this point instead of being wiped, and shows up in hasPendingBindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mineHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mineHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
