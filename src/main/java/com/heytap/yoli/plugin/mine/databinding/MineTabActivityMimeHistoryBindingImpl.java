/*
 * Binds the history screen layout, filling typed fields for the root linear layout, an included
 * header binding and four views found by id, and keeps the header binding in step with this one.
 * Invalidation, lifecycle owner and pending-work checks all pass through to the header.
 * executeBindings clears this binding's dirty bits and then runs the header's pending bindings.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yoli.plugin.mine.BR;
import com.heytap.yoli.plugin.mine.R;

public class MineTabActivityMimeHistoryBindingImpl extends MineTabActivityMimeHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 6 must equal the slot count given to mapBindings. The include entry hangs off slot
        // 0, the root, and puts the header binding in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"mine_header"},
            new int[] {1},
            new int[] {com.heytap.browser.video.common.R.layout.mine_header});
        // Each slot number here must match the cast on the same index in the private constructor,
        // or construction fails with a ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.tabPreView, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.historyDel, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public MineTabActivityMimeHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MineTabActivityMimeHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Field 0 is the header binding, the one case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.heytap.browser.video.common.databinding.MineHeaderBinding) bindings[1]
            , (com.heytap.nearx.uikit.widget.NearTabLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (com.heytap.mid_kit.common.view.CustomViewPager) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so flag 1 (0x2) replaces any bit that was pending
                // before the call.
                mDirtyFlags = 0x2L;
        }
        historyHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending header work counts as pending here, so this returns true even when this
        // binding's own flags are zero.
        if (historyHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        historyHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHistoryHeader((com.heytap.browser.video.common.databinding.MineHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistoryHeader(com.heytap.browser.video.common.databinding.MineHeaderBinding HistoryHeader, int fieldId) {
        // Only a whole-binding change of the header (BR._all) marks flag 0; any other field id
        // returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(historyHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): historyHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
