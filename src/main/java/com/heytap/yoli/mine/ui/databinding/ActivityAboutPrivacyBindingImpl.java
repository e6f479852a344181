/*
 * Concrete binding for the about-privacy layout. The constructor walks the view tree once and
 * places views into a 4-slot array: root 0, included header 1, user-protocol row 2 and
 * privacy-statement row 3. It then hands them to the abstract parent. Pending work is tracked in
 * the mDirtyFlags bit mask. invalidateAll and whole-object header changes set bits, while
 * executeBindings clears them and forwards to the header, which is the only thing this binding
 * refreshes.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAboutPrivacyBindingImpl extends ActivityAboutPrivacyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 4 matches the count passed to mapBindings. The include at root index 0 places
        // mine_header in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"mine_header"},
            new int[] {1},
            new int[] {com.heytap.browser.video.common.R.layout.mine_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // These two rows are located by view id and land in slots 2 and 3. The constructor then
        // passes slot 3 as privacyStatementLayout and slot 2 as userProtocolLayout.
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.setting_user_protocol, 2);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.setting_privacy_statement, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAboutPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAboutPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0 for the header, which onFieldChange
        // routes to onChangeAboutHeader.
        super(bindingComponent, root, 1
            , (com.heytap.browser.video.common.databinding.MineHeaderBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 and schedules the first rebind, so a new instance reports pending bindings
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than OR-ed, so bit 0x1 is dropped; the header is
                // invalidated directly on the next line instead.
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
        // Pending work inside the included header also counts, so a caller checking for a settled
        // view sees the header's state too.
        if (mineHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored; any id, known or not, returns true.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mineHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAboutHeader((com.heytap.browser.video.common.databinding.MineHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAboutHeader(com.heytap.browser.video.common.databinding.MineHeaderBinding AboutHeader, int fieldId) {
        // Only the whole-object id 0 marks the header dirty. A specific property id returns false
        // and leaves mDirtyFlags unchanged.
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
            // The snapshot and clear happen under the lock before the header is bound. A change
            // arriving during binding therefore sets fresh bits that hasPendingBindings still
            // reports.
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
